package com.didi.nav.sdk.driver.data.events;

/** Posted when the order's route starts loading (not ready) and when it is drawn (ready). */
public class RouteStateEvent {
    private final boolean ready;

    public RouteStateEvent(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
