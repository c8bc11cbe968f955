/*
 * Presenter for clicked POI markers. BasePoiPresenter handles the selection first. Then a task run
 * through ThreadUtil.execute dispatches the marker's RpcPoi as a selection and moves the camera to
 * its coordinates. The flow matches PoiClickHandler, but this class passes true instead of false
 * as the dispatcher's second argument.
 */
package com.didi.sdk.map.common.poiclick;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonMapModel;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.presenter.BasePoiPresenter;
import com.didi.sdk.map.common.base.presenter.PoiMarkerHolder;
import com.didi.sdk.map.common.base.util.CameraUtils;
import com.didi.sdk.map.common.poi.PoiSelectDispatcher;
import com.didi.sdk.map.mapcontext.MapContext;
import com.didi.sdk.util.ThreadUtil;

public class PoiClickPresenter extends BasePoiPresenter {
    private CommonMapModel model;
    
    public PoiClickPresenter(CommonMapModel model, HpCommonPoiMarker poiMarkerManage) {
        super(model, poiMarkerManage);
        this.model = model;
    }
    
    @Override
    public void onPoiSelected(final PoiMarkerHolder.PoiItem poi) {
        super.onPoiSelected(poi);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                handleClick(poi);
            }
        });
    }
    
    private void handleClick(PoiMarkerHolder.PoiItem poi) {
        // There are no null checks here: a null poi, RpcPoi or base_info throws
        // NullPointerException inside the Runnable, after the base presenter has already handled
        // the selection.
        LatLng poiLatLng = new LatLng(poi.getRpcPoi().base_info.lat, poi.getRpcPoi().base_info.lng);
    
        PoiSelectDispatcher.getInstance().dispatchPoiSelected(
            poi.getRpcPoi(), true, poiLatLng, MapContext.getInstance().getMapId(),
            "click_poi", "frontend");
        CameraUtils.moveCameraToLatLng(model.getMap(), poiLatLng);
    }
    
}
