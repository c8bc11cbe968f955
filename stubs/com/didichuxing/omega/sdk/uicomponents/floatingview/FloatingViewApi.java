/*
 * Stand-in for the Omega feedback SDK (outside code): the feedback floating view; this stand-in shows none
 * and only keeps whether it is set up.
 */
package com.didichuxing.omega.sdk.uicomponents.floatingview;

public class FloatingViewApi {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void uninit() {
        initialized = false;
    }
}
