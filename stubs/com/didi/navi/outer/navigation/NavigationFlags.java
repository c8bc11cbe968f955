/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Navigation switches, set before a navigation starts. */
public class NavigationFlags {
    private static boolean autoZoomEnabled;
    private static boolean overviewEnabled;
    private static boolean routeOverlayEnabled;

    public static void setAutoZoomEnabled(boolean value) {
        autoZoomEnabled = value;
    }

    public static boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public static void setOverviewEnabled(boolean value) {
        overviewEnabled = value;
    }

    public static boolean isOverviewEnabled() {
        return overviewEnabled;
    }

    public static void setRouteOverlayEnabled(boolean value) {
        routeOverlayEnabled = value;
    }

    public static boolean isRouteOverlayEnabled() {
        return routeOverlayEnabled;
    }
}
