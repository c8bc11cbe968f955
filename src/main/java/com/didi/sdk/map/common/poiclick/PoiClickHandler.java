/*
 * Receives POI clicks from a PoiLayer. It then runs a task through ThreadUtil.execute that
 * publishes the selection through the PoiSelectDispatcher singleton and centres the map camera on
 * the POI. The model given at construction supplies the map for the camera move.
 */
package com.didi.sdk.map.common.poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonMapModel;
import com.didi.sdk.map.common.base.util.CameraUtils;
import com.didi.sdk.map.common.poi.PoiSelectDispatcher;
import com.didi.sdk.map.common.poi.layer.PoiLayer;
import com.didi.sdk.map.mapcontext.MapContext;
import com.didi.sdk.util.ThreadUtil;
import com.sdk.poibase.model.RpcPoi;

public class PoiClickHandler implements PoiLayer.OnPoiClickListener {

    private CommonMapModel model;

    public PoiClickHandler(CommonMapModel model) {
        this.model = model;
    }

    @Override
    public void onPoiSelected(final RpcPoi poi) {
        // The click is handled inside a Runnable given to ThreadUtil.execute, so its thread and
        // timing are those of ThreadUtil.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                handleClick(poi);
            }
        });
    }

    private void handleClick(RpcPoi poi) {
        // A POI with no base_info has no coordinates, so the click is dropped without dispatching
        // or moving the camera.
        if (poi != null && poi.base_info != null) {
            LatLng poiLatLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
            PoiSelectDispatcher.getInstance().dispatchPoiSelected(poi,
                    false,
                    poiLatLng,
                    MapContext.getInstance().getMapId(),
                    "click_poi", "frontend");
            CameraUtils.moveCameraToLatLng(model.getMap(), poiLatLng);
        }
    }
}
