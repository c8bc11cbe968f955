package com.didi.nav.sdk.common.navigation.event;

/**
 * Posted on the EventBus when the navigation page's map margins change, with whether the full navigation is on.
 */
public class MarginChangedEvent {
    public final int left;
    public final int top;
    public final int bottom;
    public final int right;
    public final boolean fullNav;

    public MarginChangedEvent(int left, int top, int bottom, int right, boolean fullNav) {
        this.left = left;
        this.top = top;
        this.bottom = bottom;
        this.right = right;
        this.fullNav = fullNav;
    }
}
