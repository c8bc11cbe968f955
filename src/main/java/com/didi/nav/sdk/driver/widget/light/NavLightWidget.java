package com.didi.nav.sdk.driver.widget.light;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.didi.nav.sdk.common.navigation.DefaultNavigationView;
import com.didi.nav.sdk.common.utils.AnimationHelper;

/**
 * The order page's light navigation: the navigation view in its card mode, with the light bar ({@link NavLightView})
 * the driver reads the order's status on and expands into the full navigation from.
 */
public class NavLightWidget extends DefaultNavigationView {

    /** How the light widget shows: visible at all, and the page mode. */
    public static class LightViewOptions extends DefaultNavigationView.Options {
        public boolean isVisible = true;
        public int mode;
    }

    private final NavLightView lightView;
    private final LightViewOptions lightOptions;
    private NavLightView.SpeedChangeListener speedChangeListener;
    private AnimationHelper.AnimationEndListener naviListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NavLightWidget(Context context, LightViewOptions options) {
        super(context, options, null);
        this.lightOptions = options;
        this.lightView = new NavLightView(context);
        lightView.setVisibility(options.isVisible ? View.VISIBLE : View.GONE);
        lightView.expandButton.setTag(1);
        lightView.rerouteButton.setTag(2);
    }

    /** The light bar's view. */
    public NavLightView getLightView() {
        return lightView;
    }

    public void setTitleView(View titleView) {
        lightView.setTitleView(titleView);
    }

    /** The order's status (tapped: the listener gets the status's tag). */
    public void setOnStatusClickListener(View.OnClickListener listener) {
        lightView.statusView.setOnClickListener(listener);
    }

    public void setOnExpandClickListener(View.OnClickListener listener) {
        lightView.expandButton.setOnClickListener(listener);
    }

    public void setOnRerouteClickListener(View.OnClickListener listener) {
        lightView.rerouteButton.setOnClickListener(listener);
    }

    public void setSpeedChangeListener(NavLightView.SpeedChangeListener listener) {
        this.speedChangeListener = listener;
    }

    public void setCloseEnabled(boolean enabled) {
        lightView.closeButton.setEnabled(enabled);
    }

    public void setStatusText(String status) {
        lightView.statusView.setText(status);
        lightView.statusView.setTag(lightOptions.mode);
    }

    public void setSubtitle(String subtitle) {
        lightView.subtitleView.setText(subtitle);
    }

    /**
     * The page changes its navigation (light or full): the bar's change is animated and the listener hears its
     * end (on the main thread's next turn), and again after each show/hide of the bar.
     */
    public void setNaviListener(AnimationHelper.AnimationEndListener listener) {
        this.naviListener = listener;
        if (listener != null) {
            mainHandler.post(() -> {
                if (naviListener == listener) {
                    listener.onAnimationEnd();
                }
            });
        }
    }

    /**
     * Shows or hides the bar; the speed listener hears 1 (shown) or 2 (hidden) and the animation listener hears
     * its end after the duration (ms).
     */
    public void setBarVisible(boolean visible, int duration) {
        lightView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (speedChangeListener != null) {
            speedChangeListener.onSpeedChanged(visible ? 1 : 2);
        }
        final AnimationHelper.AnimationEndListener listener = naviListener;
        if (listener != null) {
            mainHandler.postDelayed(listener::onAnimationEnd, Math.max(duration, 0));
        }
    }

    /** The navigation overlay over the map (the expanded state) is shown or not. */
    public void setOverlayVisible(boolean visible) {
        setExpandedState(visible, false);
    }

    @Override
    public void release() {
        speedChangeListener = null;
        naviListener = null;
        mainHandler.removeCallbacksAndMessages(null);
        lightView.setTitleView(null);
        super.release();
    }
}
