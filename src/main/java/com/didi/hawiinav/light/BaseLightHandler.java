/*
 * Base for traffic light handlers: subclasses implement reset and onEvent, track progress in the
 * int state, and report events through an optional callback.
 */
package com.didi.hawiinav.light;

import com.didi.hawiinav.light.trafficlightconfig.TrafficLightParams;

abstract class BaseLightHandler {

    protected int state = 0;

    private LightCallback callback = null;

    public abstract void reset();

    public abstract void onEvent(LightState newEvent);

    public void setCallback(LightCallback callback) {
        this.callback = callback;
    }

    protected final boolean isActive() {
        // States 1 and 2 count as active; the initial 0 and any other value do not.
        return 1 == state || 2 == state;
    }

    protected void notifyCallback(int type, TrafficLightParams ltp) {
        // With no callback set, events are dropped.
        if (callback != null) {
            callback.onLightEvent(type, ltp);
        }
    }
}
