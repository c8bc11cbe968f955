package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar beside the guidance card that shows the road conditions ahead on the route.
 */
public class RoadConditionBar extends View {

    public RoadConditionBar(Context context) {
        this(context, null);
    }

    public RoadConditionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
