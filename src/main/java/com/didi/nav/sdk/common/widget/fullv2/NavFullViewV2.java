package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;

import com.didi.nav.sdk.common.widget.full.NavFullView;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

/**
 * The second-generation full-view navigation panel: the full view, with the touch-to-close guide shown over it
 * when asked (at most three times, counted by DefaultNavigationView).
 */
public class NavFullViewV2 extends NavFullView {

    private final boolean forceV2Ui;
    private NavTouchToCloseGuideView guideView;

    public NavFullViewV2(Context context, AttributeSet attrs, int defStyleAttr, SkinResources skin, float scale,
                         boolean useOverlay, boolean showGuide, boolean forceV2Ui) {
        super(context, attrs, defStyleAttr, skin, scale, useOverlay);
        this.forceV2Ui = forceV2Ui;
        if (showGuide) {
            guideView = new NavTouchToCloseGuideView(context);
            guideView.applySkin(skin);
            addView(guideView);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        if (guideView != null && !forceV2Ui) {
            guideView.startAnimation();
        }
    }
}
