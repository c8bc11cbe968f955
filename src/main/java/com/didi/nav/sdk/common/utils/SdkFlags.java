package com.didi.nav.sdk.common.utils;

/**
 * Flags of the navigation SDK set by its host: debug mode turns the SDK's debug log on.
 */
public class SdkFlags {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        NavLog.debug = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
