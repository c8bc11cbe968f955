/*
 * A map marker view that inflates its layout into itself when it is built and is restyled through
 * showDirection, which sets the root background, the direction icon and the description text in
 * one call. Every constructor chains down to the four-argument one, so the layout is inflated once
 * per instance.
 */
package com.didi.nav.sdk.common.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;

public class WaitGuideMarkerView extends FrameLayout {

    public WaitGuideMarkerView(Context context) {
        this(context, null);
    }

    public WaitGuideMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitGuideMarkerView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WaitGuideMarkerView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.wait_guide_marker_view, this);
    }

    /**
     * Finds each child view again on every call, so all three ids must exist in the inflated
     * layout with the cast types, or the call throws.
     */
    public void showDirection(int backgroundId, int directionResId, String desc) {
        findViewById(R.id.wait_guide_root).setBackgroundResource(backgroundId);
        ((ImageView) findViewById(R.id.wait_guide_direction_image)).setImageResource(directionResId);
        ((TextView) findViewById(R.id.wait_guide_direction_desc)).setText(desc);
    }
}
