package com.didi.nav.sdk.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State kept per route while it is navigated (route id to state); cleared when the navigation of that route ends.
 */
public class RouteStateUtils {
    private static final Map<String, Object> STATES = new ConcurrentHashMap<>();

    public static void clear(String routeId) {
        if (routeId != null) {
            STATES.remove(routeId);
        }
    }
}
