package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

import java.util.Collections;
import java.util.Map;

/** The driver app's analytics events. */
public final class DriverHelper {
    private DriverHelper() {
    }

    public static void trackEvent(String eventId) {
        EventTracker.getInstance().trackEvent(eventId);
    }

    public static void trackEvent(String eventId, Map<String, Object> params) {
        EventTracker.getInstance().trackEvent(eventId, params);
    }

    /** The event with its params nested under one attribute. */
    public static void trackEvent(String eventId, String paramName, Map<String, Object> params) {
        EventTracker.getInstance().trackEvent(eventId, Collections.singletonMap(paramName, params));
    }

    /** An event with one attribute. */
    public static void trackEvent(String key, String value) {
        EventTracker.getInstance().trackEvent(key, Collections.singletonMap("value", value));
    }

    public static void onRecommendReceived() {
        trackEvent("hh_recommend_psg_received");
    }

    public static void onRecommendShown() {
        trackEvent("hh_recommend_psg_shown");
    }
}
