package com.didi.nav.sdk.common.utils;

/**
 * Click events of the navigation page (full view, route switches, dynamic routes), sent through NavStatistics.
 */
public class ClickTrackUtil {

    public static void trackClick(Object... values) {
        NavStatistics.track("map_nav_click_ck", values);
    }

    public static void trackRouteSwitch(Object... values) {
        NavStatistics.track("map_nav_route_switch_ck", values);
    }

    public static void trackDynamicRoute(Object... values) {
        NavStatistics.track("map_nav_dynamic_route_ck", values);
    }

    public static void track(Object... values) {
        NavStatistics.track("map_nav_multi_route_ck", values);
    }
}
