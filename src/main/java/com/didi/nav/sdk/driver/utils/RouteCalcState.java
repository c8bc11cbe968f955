package com.didi.nav.sdk.driver.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each route calculation waiting for a start point stands (by its tag): begun without a start point,
 * listening for a location, or ended with a route; cleared when the wait times out.
 */
public final class RouteCalcState {
    public static final int NONE = 0;
    public static final int WAITING_START = 1;
    public static final int LOCATION_REGISTERED = 2;
    public static final int ENDED = 3;

    private static final Map<String, int[]> STATES = new HashMap<>();

    private RouteCalcState() {
    }

    public static synchronized void begin(String tag, int bizMode) {
        STATES.put(tag, new int[]{WAITING_START, bizMode});
    }

    public static synchronized void markRegistered(String tag, int bizMode) {
        STATES.put(tag, new int[]{LOCATION_REGISTERED, bizMode});
    }

    public static synchronized void end(String tag, int bizMode) {
        STATES.put(tag, new int[]{ENDED, bizMode});
    }

    public static synchronized void clear(String tag) {
        STATES.remove(tag);
    }

}
