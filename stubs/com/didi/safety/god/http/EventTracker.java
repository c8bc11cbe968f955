/* Stand-in for the safety-god SDK's event tracker (outside SDK): hands its events to the analytics stand-in. */
package com.didi.safety.god.http;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class EventTracker {
    public static final String EVENT_ID = "safety_god_event";

    private EventTracker() {
    }

    public static void trackEvent(Map<String, Object> params) {
        Omega.trackEvent(EVENT_ID, params);
    }
}
