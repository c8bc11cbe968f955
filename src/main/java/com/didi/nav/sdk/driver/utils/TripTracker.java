package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the send-off trip, sent to Omega as "map_driver_trip_track" events: the steps of the trip (start,
 * destination changes, full navigation, speeches broadcast, the opening broadcast taken by the order page). It
 * keeps when the trip's tracking started; reset/finish end it.
 */
public final class TripTracker {
    static final String EVENT = "map_driver_trip_track";
    private static long startMillis;

    private TripTracker() {
    }

    /** The trip's default start point was used (no location yet). */
    public static void start(String orderNo) {
        track("start", orderNo, "default_start", 1);
    }

    public static void record(String orderNo, String step) {
        track("step", orderNo, "step", step);
    }

    public static void record(Context context, String orderNo, int scene) {
        startMillis = System.currentTimeMillis();
        track("begin", orderNo, "scene", scene);
    }

    public static void record(Context context, String orderNo, String navType) {
        track("full_nav", orderNo, "nav_type", navType);
    }

    public static void record(String orderNo, int scene, int state) {
        track("state", orderNo, "scene", scene, "state", state);
    }

    public static void mark(String orderNo, int scene, int state) {
        track("state_mark", orderNo, "scene", scene, "state", state);
    }

    /** The first speech of the trip. */
    public static void record(int scene, String text, String orderNo) {
        track("first_speech", orderNo, "scene", scene, "text", text);
    }

    /** The order page took the navigation's opening broadcast. */
    public static void mark(int scene, String text, String orderNo) {
        track("opening_broadcast", orderNo, "scene", scene, "text", text);
    }

    public static void markNoNeedWait(String orderNo) {
        track("no_need_wait", orderNo);
    }

    public static void reset() {
        startMillis = System.currentTimeMillis();
    }

    public static void finish() {
        if (startMillis > 0) {
            track("finish", "", "duration", System.currentTimeMillis() - startMillis);
        }
        startMillis = 0;
    }

    private static void track(String type, String orderNo, Object... keyValues) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("order_id", orderNo == null ? "" : orderNo);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            attrs.put(String.valueOf(keyValues[i]), keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        Omega.trackEvent(EVENT, attrs);
    }
}
