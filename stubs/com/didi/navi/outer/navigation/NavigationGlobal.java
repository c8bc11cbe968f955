/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Navigation switches, set before a navigation starts. */
public class NavigationGlobal {
    private static boolean dynamicRouteEnabled;
    private static boolean multiRouteEnabled;
    private static boolean wayPointNavigation;
    private static boolean followMode = true;
    private static boolean lightNavigation;
    private static String navSetting = "";

    public static void setDynamicRouteEnabled(boolean value) {
        dynamicRouteEnabled = value;
    }

    public static boolean isDynamicRouteEnabled() {
        return dynamicRouteEnabled;
    }

    public static void setMultiRouteEnabled(boolean value) {
        multiRouteEnabled = value;
    }

    public static boolean isMultiRouteEnabled() {
        return multiRouteEnabled;
    }

    public static void setWayPointNavigation(boolean value) {
        wayPointNavigation = value;
    }

    public static boolean isWayPointNavigation() {
        return wayPointNavigation;
    }

    public static void setFollowMode(boolean value) {
        followMode = value;
    }

    public static void setLightNavigation(boolean value) {
        lightNavigation = value;
    }

    /** The driver's route preference the navigation plans with ("" for the default). */
    public static void setNavSetting(String value) {
        navSetting = value == null ? "" : value;
    }
}
