package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.voice.DriverNavigationManagerHolder;

/**
 * Starts the order's route guidance in the driver's navigation session.
 */
public final class DriverNavUtils {
    private static final String TAG = "DriverNavUtils";

    private DriverNavUtils() {
    }

    /**
     * The order page starts its route: in full navigation the session is navigating from now on.
     *
     * @param fullNav  the page opens full navigation
     * @param routeTag the order's route tag
     * @param naviMode the driver's map mode for the navigation
     */
    public static void startRoute(boolean fullNav, String routeTag, int naviMode) {
        NavLog.log(TAG, "startRoute fullNav:" + fullNav + ", tag:" + routeTag + ", mode:" + naviMode);
        if (fullNav) {
            DriverNavigationManagerHolder.getInstance().setNavigating(true);
        }
    }
}
