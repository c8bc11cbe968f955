package com.didi.nav.sdk.common.utils;

/**
 * Off-route events: reported when the driver leaves the route (in full navigation or the light view), cancelled
 * when the reroute search ends outside full navigation.
 */
public class NavigationUtils {

    public static void report(String routeId, boolean inFullNav, String adapterId) {
        NavStatistics.track("map_nav_off_route", routeId, inFullNav ? 1 : 0, adapterId);
    }

    public static void report(String routeId, android.content.Context context) {
        NavStatistics.track("map_nav_off_route_search_end", routeId);
    }

    public static void cancel(String routeId) {
        NavStatistics.track("map_nav_off_route_cancel", routeId);
    }
}
