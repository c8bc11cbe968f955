package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigation;

/** Whether the order's navigation holds a usable route. */
public class RouteChecker {
    private static final String TAG = "RouteChecker";

    public boolean checkRoute(DriverNavigation navigation, Context context, String orderId) {
        boolean valid = context != null && navigation != null && !navigation.isRouteUnavailable();
        NavLog.log(TAG, "checkRoute order:" + orderId + ", valid:" + valid);
        return valid;
    }
}
