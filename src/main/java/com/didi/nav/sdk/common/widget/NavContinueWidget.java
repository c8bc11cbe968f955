/*
 * Frame layout that inflates its continue-navigation layout into itself and, whenever a skin theme
 * is applied, takes its background resource from that theme under the btnNavContinueBg key.
 */
package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.widget.skin.SkinFrameLayout;
import com.didi.nav.sdk.common.widget.skin.SkinManager;
import com.didi.nav.sdk.common.widget.skin.SkinResources;

public class NavContinueWidget extends SkinFrameLayout {
    private TextView continueTextView;
    /**
     * Starts as the day skin but is only read from applyTheme, so no background is set from the
     * theme until applyTheme runs.
     */
    private SkinResources skinTheme = SkinManager.getDaySkin();

    public NavContinueWidget(Context context) {
        this(context, null);
    }

    public NavContinueWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavContinueWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.nav_continue_view, this);
        continueTextView = findViewById(R.id.nav_continue_tv);
    }

    @Override
    public void applyTheme(SkinResources themeValues) {
        super.applyTheme(themeValues);
        skinTheme = themeValues;
        updateBackground();
    }

    private void updateBackground() {
        setBackgroundResource(skinTheme.getValue("btnNavContinueBg"));
    }
}
