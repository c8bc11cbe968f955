package com.didi.hawiinav.outer.navigation;

import com.didi.map.core.element.MapTrafficIcon;

/**
 * 导航会话：昼夜模式，以及路况段气泡要求展示的事故气泡（交给导航的监听者）
 */
public class NavigationWrapper_V2 {

    public interface AccidentBubbleListener {
        void onShowAccidentBubble(MapTrafficIcon trafficIcon);
    }

    private boolean night;

    private AccidentBubbleListener accidentBubbleListener;

    public boolean isNight() {
        return night;
    }

    public void setNight(boolean night) {
        this.night = night;
    }

    public void setAccidentBubbleListener(AccidentBubbleListener listener) {
        this.accidentBubbleListener = listener;
    }

    public void onShowAccidentBubble(MapTrafficIcon trafficIcon) {
        if (accidentBubbleListener != null) {
            accidentBubbleListener.onShowAccidentBubble(trafficIcon);
        }
    }
}
