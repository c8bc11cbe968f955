package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigation;

/**
 * The order's route parameters as the navigation takes them.
 */
public final class DriverRouteUtils {
    private static final String TAG = "DriverRouteUtils";

    private DriverRouteUtils() {
    }

    /**
     * Hands the driver's settings (voice mode, route choice) to the order's navigation when it opens.
     *
     * @param lightNav  the navigation is the light one (the order card's)
     * @param naviType  the navigation type of the app's configuration
     */
    public static void setOrderParams(Context context, DriverNavigation navigation, boolean lightNav, int naviType) {
        if (context == null || navigation == null) {
            return;
        }
        NavLog.log(TAG, "setOrderParams light:" + lightNav + ", naviType:" + naviType);
        DriverSettingFunctions.applySettings(context, navigation);
    }
}
