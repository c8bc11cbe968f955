package com.didi.sdk.map.common.base.presenter;

import com.didi.sdk.map.common.base.model.CommonMapModel;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;

/**
 * POI 标记点选的公共处理：记下选中的点
 */
public class BasePoiPresenter {

    protected final CommonMapModel mapModel;
    protected final HpCommonPoiMarker poiMarker;
    protected PoiMarkerHolder.PoiItem selectedPoi;

    public BasePoiPresenter(CommonMapModel model, HpCommonPoiMarker poiMarker) {
        this.mapModel = model;
        this.poiMarker = poiMarker;
    }

    public void onPoiSelected(PoiMarkerHolder.PoiItem poi) {
        this.selectedPoi = poi;
    }
}
