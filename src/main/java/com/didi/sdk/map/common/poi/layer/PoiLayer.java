package com.didi.sdk.map.common.poi.layer;

import com.sdk.poibase.model.RpcPoi;

/**
 * 地图 POI 图层
 */
public class PoiLayer {

    /** 图层上的 POI 被点中 */
    public interface OnPoiClickListener {
        void onPoiSelected(RpcPoi poi);
    }
}
