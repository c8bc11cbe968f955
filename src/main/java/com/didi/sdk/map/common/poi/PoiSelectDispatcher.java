package com.didi.sdk.map.common.poi;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.poiclick.PoiClickListener;
import com.sdk.poibase.PoiBaseLog;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把地图上选中的点分发给各个监听者
 */
public class PoiSelectDispatcher {

    private static final String TAG = "PoiSelectDispatcher";

    private static final class Holder {
        private static final PoiSelectDispatcher INSTANCE = new PoiSelectDispatcher();
    }

    public static PoiSelectDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private final List<PoiClickListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(PoiClickListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PoiClickListener listener) {
        listeners.remove(listener);
    }

    /**
     * @param isMarker  点中的是标记（否则是底图 POI）
     * @param mapId     当前地图
     * @param operation 选点方式，如 click_poi
     * @param source    来源，如 frontend
     */
    public void dispatchPoiSelected(RpcPoi poi, boolean isMarker, LatLng latLng, String mapId,
                                    String operation, String source) {
        if (poi == null || poi.base_info == null) {
            return;
        }
        PoiBaseLog.info(TAG, "dispatch " + operation + " from " + source + " marker=" + isMarker
                + " map=" + mapId + " poi=" + poi.base_info.displayname);
        for (PoiClickListener listener : listeners) {
            listener.onPoiSelected(poi.base_info.srctag, latLng, poi.base_info.displayname);
        }
    }
}
