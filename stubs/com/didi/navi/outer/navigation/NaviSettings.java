/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Navigation switches, set before a navigation starts. */
public class NaviSettings {
    private static boolean multiRouteEnabled;
    private static boolean pickupMode;
    private static int broadcastMode;

    public static void setMultiRouteEnabled(boolean value) {
        multiRouteEnabled = value;
    }

    public static boolean isMultiRouteEnabled() {
        return multiRouteEnabled;
    }

    public static void setPickupMode(boolean value) {
        pickupMode = value;
    }

    public static boolean isPickupMode() {
        return pickupMode;
    }

    /** How much the guidance speaks: 0 detailed, 1 brief. */
    public static void setBroadcastMode(int value) {
        broadcastMode = value;
    }

    public static int getBroadcastMode() {
        return broadcastMode;
    }
}
