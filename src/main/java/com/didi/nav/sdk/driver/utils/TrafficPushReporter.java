package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Reports each traffic update that came by push, with the navigation's state then, to Omega. */
public final class TrafficPushReporter {

    private TrafficPushReporter() {
    }

    public static void report(String tag, int navigationState, boolean fullNav) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("tag", tag == null ? "" : tag);
        attrs.put("nav_state", navigationState);
        attrs.put("full_nav", fullNav ? 1 : 0);
        Omega.trackEvent("map_driver_traffic_push", attrs);
    }
}
