package com.didi.nav.sdk.driver.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the driver's navigation widgets, sent to Omega.
 */
public class DriverReportUtils {

    /** The fee label bubble (distance and time of the trip) was shown on the map, by the page named source. */
    public static void reportBubbleShow(String source) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("source", source == null ? "" : source);
        Omega.trackEvent("map_driver_fee_bubble_show", attrs);
    }
}
