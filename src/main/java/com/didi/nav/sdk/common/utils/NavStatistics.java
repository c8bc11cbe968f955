package com.didi.nav.sdk.common.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics events of the navigation page, sent to Omega; the values of an event go as its attributes
 * p0, p1, ... in the order given.
 */
public class NavStatistics {
    static final String EVENT_PREFIX = "map_nav_";

    static void track(String eventId, Object... values) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                attrs.put("p" + i, values[i] == null ? "" : values[i]);
            }
        }
        Omega.trackEvent(eventId, attrs);
    }

    public static void record(String step) {
        track(EVENT_PREFIX + "record", step);
    }

    public static void trackDynamicRouteIntercept(int reason) {
        track(EVENT_PREFIX + "dynamic_route_intercept", reason);
    }

    public static void trackRouteStatus(Object routeId) {
        track(EVENT_PREFIX + "route_status", routeId);
    }

    public static void trackRouteChoose(Object... values) {
        track(EVENT_PREFIX + "route_choose", values);
    }

    public static void trackMissionShow(Object... values) {
        track(EVENT_PREFIX + "mission_show", values);
    }

    public static void reportManualVoice(Object routeId) {
        track(EVENT_PREFIX + "manual_voice", routeId);
    }

    public static void reportIllegalParking(Object... values) {
        track(EVENT_PREFIX + "illegal_parking", values);
    }
}
