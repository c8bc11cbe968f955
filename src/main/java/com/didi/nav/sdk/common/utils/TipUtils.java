package com.didi.nav.sdk.common.utils;

/**
 * Shown route tips, sent through NavStatistics.
 */
public class TipUtils {

    public static void report(Object... values) {
        NavStatistics.track("map_nav_multi_route_tip_sw", values);
    }
}
