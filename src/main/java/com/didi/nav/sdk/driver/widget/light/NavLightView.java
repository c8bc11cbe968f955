package com.didi.nav.sdk.driver.widget.light;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The light navigation bar of the order page: the title (the host's title view), the order's status and
 * subtitle, and its expand, reroute and close buttons.
 */
public class NavLightView extends LinearLayout {

    /** Told when the driver switches the bar's speed (1: expand, 2: collapse) . */
    public interface SpeedChangeListener {
        void onSpeedChanged(int speed);
    }

    final FrameLayout titleContainer;
    final TextView statusView;
    final TextView subtitleView;
    final Button expandButton;
    final Button rerouteButton;
    final Button closeButton;

    public NavLightView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleContainer = new FrameLayout(context);
        statusView = new TextView(context);
        subtitleView = new TextView(context);
        expandButton = new Button(context);
        rerouteButton = new Button(context);
        closeButton = new Button(context);
        addView(titleContainer);
        addView(statusView);
        addView(subtitleView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(expandButton);
        buttons.addView(rerouteButton);
        buttons.addView(closeButton);
        addView(buttons);
    }

    void setTitleView(View titleView) {
        titleContainer.removeAllViews();
        if (titleView != null) {
            if (titleView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) titleView.getParent()).removeView(titleView);
            }
            titleContainer.addView(titleView);
        }
    }
}
