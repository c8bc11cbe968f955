/*
 * Handles a tap on a POI marker by running the base click handling, then, on the UI thread,
 * selecting the tapped POI through PoiSelectManager along with the current map state, logging it,
 * and animating the camera to that POI's coordinates.
 */
package com.didi.sdk.map.common.search;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.util.CameraUtils;
import com.didi.sdk.util.UiThreadHandler;
import com.sdk.poibase.PoiLog;
import com.sdk.poibase.model.RpcPoi;

public class SearchRDMarkClickListener extends com.didi.sdk.map.common.base.listener.BaseMarkerClickListener {

    private ClickCallback clickCallback;
    /**
     * Kept alongside the base class copy so the click handler can reach the map to move the
     * camera.
     */
    private com.didi.sdk.map.common.base.model.MarkerClickParam markerModel;
    public SearchRDMarkClickListener(com.didi.sdk.map.common.base.model.MarkerClickParam model, HpCommonPoiMarker marker, ClickCallback clickCallback) {
        super(model, marker);
        this.markerModel = model;
        this.clickCallback = clickCallback;
    }

    @Override
    public void onPoiClick(final com.didi.sdk.map.common.base.listener.MarkerClickListener.MarkerItem item) {
        super.onPoiClick(item);
        // The selection, logging and camera move are posted to the UI thread instead of running
        // inside this callback.
        UiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePoiClick(item);
            }
        });
    }
    private void handlePoiClick(com.didi.sdk.map.common.base.listener.MarkerClickListener.MarkerItem item) {
        // This one point is used both as the selection center and as the camera target.
        LatLng centerPoint = new LatLng(item.getPoi()
                .base_info.lat, item.getPoi()
                .base_info.lng);
        PoiSelectManager.getInstance().selectPoi(item.getPoi(),
                true,
                centerPoint,
                com.didi.sdk.map.state.MapStateStore.getInstance().getState(),
                "click_poi",
                "frontend");

        RpcPoi poi = item.getPoi();
        PoiLog.log("SearchRDMarkClickListener", "rdmarkeronclick click_rec move to %s", poi == null ? "no_start" : poi.toString());
        // The true flag is passed straight to CameraUtils.
        CameraUtils.moveCameraToLatLngSimple(markerModel.getMap(), centerPoint, true);
    }
}
