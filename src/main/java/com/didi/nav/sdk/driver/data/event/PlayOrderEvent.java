package com.didi.nav.sdk.driver.data.event;

/** The host app starts or ends playing a new order's card over the map (play-order mode). */
public class PlayOrderEvent {
    private final boolean start;

    public PlayOrderEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }

    @Override
    public String toString() {
        return "PlayOrderEvent{start=" + start + "}";
    }
}
