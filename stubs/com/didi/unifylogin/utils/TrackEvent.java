/*
 * Stand-in for the unified login (sign-in) SDK (outside SDK, a sign-in service): a login event, sent to Omega.
 */
package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    private final String name;
    private final Map<String, Object> params = new HashMap<>();

    public TrackEvent(String name) {
        this.name = name;
    }

    public TrackEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        OmegaSDK.trackEvent(name, params);
    }
}
