package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.navi.outer.navigation.LaneInfo;

/**
 * The lanes ahead under the big junction picture: the engine's lane picture, fitted into the width left by
 * the card's side margins.
 */
public class LaneLineView extends LinearLayout {
    private final ImageView laneImage;

    public LaneLineView(Context context) {
        this(context, null);
    }

    public LaneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        laneImage = new ImageView(context);
        laneImage.setAdjustViewBounds(true);
        addView(laneImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Starts showing lanes: the lane picture of the info, within the width less the given offset. */
    public void initLanes(LaneInfo info, boolean isBigView, int horizontalOffset, int verticalOffset) {
        setPadding(horizontalOffset / 2, verticalOffset, horizontalOffset / 2, 0);
        updateLanes(info, isBigView);
    }

    public void updateLanes(LaneInfo info, boolean isBigView) {
        laneImage.setImageBitmap(info == null ? null : info.laneBitmap);
    }

    public void clearLanes() {
        laneImage.setImageBitmap(null);
    }
}
