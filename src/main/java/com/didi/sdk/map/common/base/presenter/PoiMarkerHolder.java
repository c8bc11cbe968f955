package com.didi.sdk.map.common.base.presenter;

import com.sdk.poibase.model.RpcPoi;

/**
 * 地图上可点选的 POI 标记
 */
public class PoiMarkerHolder {

    /** 一个 POI 标记对应的点 */
    public static class PoiItem {
        private final RpcPoi rpcPoi;

        public PoiItem(RpcPoi rpcPoi) {
            this.rpcPoi = rpcPoi;
        }

        public RpcPoi getRpcPoi() {
            return rpcPoi;
        }
    }
}
