/*
 * Supplies the layout, bottom placement and auto-hide countdown for the dynamic card whose
 * behavior lives in ABSNavDynamicViewV2, and returns itself as the real view.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.NavConfig;

/**
 * 贴在父布局底部的动态卡片
 */
public class NavDynamicViewV2 extends ABSNavDynamicViewV2 {

    public NavDynamicViewV2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.nav_dynamic_view_v2;
    }

    @Override
    protected void applySkin(int iconId) {
        super.applySkin(iconId);
    }

    @Override
    protected void initViews(int skinIconId) {
        // After the base setup, the card gets full width and content height and is pinned to the
        // parent's bottom. These layout params assume a RelativeLayout parent.
        super.initViews(skinIconId);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.setLayoutParams(layoutParams);
    }
    @Override
    public void setDayAndNight(boolean isDay) {

    }

    @Override
    protected long getCountdownMillis(boolean isShowPenatrator, boolean isInShowTime, long millis) {
        // Uses the configured auto-hide seconds only when the value is positive and both flags are
        // true, e.g. 5 gives 5000 ms. Otherwise the countdown is 13000 ms.
        return NavConfig.getAutoHideSeconds() > 0 && isShowPenatrator && isInShowTime
                ? NavConfig.getAutoHideSeconds() * 1000
                : 13 * 1000;
    }

    @Override
    public View getRealView() {
        return this;
    }

    @Override
    public void onHide() {

    }
}
