package com.didi.nav.sdk.common.utils;

/**
 * Route-switch and payment events of the navigation page, sent through NavStatistics.
 */
public class StatUtil {

    public static void trackEvent(Object... values) {
        NavStatistics.track("map_nav_stat", values);
    }

    public static void trackPay(Object... values) {
        NavStatistics.track("map_nav_pay_ck", values);
    }

    public static void trackBridgeSwitch(Object... values) {
        NavStatistics.track("map_nav_bridge_switch_ck", values);
    }

    public static void trackMainRoadSwitch(Object... values) {
        NavStatistics.track("map_nav_main_road_switch_ck", values);
    }
}
