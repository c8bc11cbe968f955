/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Navigation switches, set before a navigation starts. */
public class NavigationSwitches {
    private static boolean autoRerouteEnabled;
    private static boolean multiRouteEnabled;
    private static boolean tripLineEnabled;

    public static void setAutoRerouteEnabled(boolean value) {
        autoRerouteEnabled = value;
    }

    public static boolean isAutoRerouteEnabled() {
        return autoRerouteEnabled;
    }

    public static void setMultiRouteEnabled(boolean value) {
        multiRouteEnabled = value;
    }

    public static boolean isMultiRouteEnabled() {
        return multiRouteEnabled;
    }

    public static void setTripLineEnabled(boolean value) {
        tripLineEnabled = value;
    }

    public static boolean isTripLineEnabled() {
        return tripLineEnabled;
    }
}
