/*
 * Abstract RelativeLayout base for a highway facility panel whose subclasses show a
 * NavHighwayFacility, its distance, and a near or far look; shorter constructors pass null attrs
 * and style 0 down.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.didi.navi.core.model.NavHighwayFacility;

public abstract class BaseHighSpeedView extends RelativeLayout {
    public BaseHighSpeedView(Context context) {
        this(context, null);
    }

    public BaseHighSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHighSpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据设施更新界面
     * @param facility 设施
     * @param isNear 是否是顶部的高速设施view
     */
    public abstract void updateFacility(NavHighwayFacility facility, boolean isNear);

    /**
     * Shows a distance value without changing the facility or mode.
     */
    public abstract void setDistance(int distance);

    /**
     * Switches the layout between the near (top) and far presentation.
     */
    public abstract void setNearMode(boolean isNear);
}
