package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the order navigation (illegal-parking lines shown and ended, route status), sent to Omega;
 * a tap on the map cancels the event that waits to be sent.
 */
public final class DriverEventReporter {
    private static Map<String, Object> pending;
    private static String pendingEventId;

    private DriverEventReporter() {
    }

    /** A status of the named flow (e.g. "endparkline"): 1 ended by the driver, 2 ended without data. */
    public static void reportStatus(String name, int status) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("name", name);
        attrs.put("status", status);
        Omega.trackEvent("map_driver_nav_status", attrs);
    }

    /** An illegal-parking line became active near the driver. */
    public static void reportLineEvent(int type, long time, String driverId, int lineId, double lng, double lat,
                                       String tripTag) {
        Map<String, Object> attrs = lineAttrs(type, time, driverId, lineId, lng, lat, tripTag);
        synchronized (DriverEventReporter.class) {
            pendingEventId = "map_driver_parkline_show";
            pending = attrs;
        }
        Omega.trackEvent("map_driver_parkline_show", attrs);
    }

    /** An illegal-parking line that was active is no longer. */
    public static void reportLineEndEvent(int type, long time, String driverId, int lineId, int reason, double lng,
                                          double lat, String tripTag) {
        Map<String, Object> attrs = lineAttrs(type, time, driverId, lineId, lng, lat, tripTag);
        attrs.put("reason", reason);
        Omega.trackEvent("map_driver_parkline_end", attrs);
    }

    /** Drops the event that waits to be sent again (the driver touched the map). */
    public static synchronized void cancelPending() {
        pending = null;
        pendingEventId = null;
    }

    private static Map<String, Object> lineAttrs(int type, long time, String driverId, int lineId, double lng,
                                                 double lat, String tripTag) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("time", time);
        attrs.put("driver_id", driverId == null ? "" : driverId);
        attrs.put("line_id", lineId);
        attrs.put("lng", lng);
        attrs.put("lat", lat);
        attrs.put("trip_tag", tripTag == null ? "" : tripTag);
        return attrs;
    }
}
