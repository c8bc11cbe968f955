package com.didi.sdk.map.common.base.widget;

import android.content.Context;
import android.view.View;

/**
 * 选点标记视图
 */
public class CommonPoiSelectMarkerView extends View {

    /** 标记动画结束回调 */
    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    public CommonPoiSelectMarkerView(Context context) {
        super(context);
    }
}
