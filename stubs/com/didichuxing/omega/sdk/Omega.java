/*
 * Stand-in for the Omega analytics SDK (outside code): the short entry point, handing on to OmegaSDK.
 */
package com.didichuxing.omega.sdk;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.Map;

public class Omega {
    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaSDK.trackEvent(eventId, attrs);
    }

    public static void trackEvent(Event event) {
        OmegaSDK.trackEvent(event);
    }

    public static void trackError(String name, Throwable throwable) {
        OmegaSDK.trackError(name, throwable);
    }
}
