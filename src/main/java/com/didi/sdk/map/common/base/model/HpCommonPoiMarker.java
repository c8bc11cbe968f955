package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * 地图上的选点标记，动画结束时通知监听者
 */
public class HpCommonPoiMarker {

    private CommonPoiSelectMarkerView.OnAnimationFinishListener onAnimationFinishListener;

    public void setOnAnimationFinishListener(CommonPoiSelectMarkerView.OnAnimationFinishListener listener) {
        this.onAnimationFinishListener = listener;
    }
}
