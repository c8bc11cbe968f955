package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.NavLog;

/** Traces of the order navigation in the navigation log. */
public final class NavTrace {
    private static final String TAG = "NavTrace";

    private NavTrace() {
    }

    /** Traffic data for the route came in: the route it was for and whether that route is unavailable. */
    public static void traceTraffic(String tag, String routeId, boolean routeUnavailable) {
        NavLog.log(TAG, "traffic tag=" + tag + ", routeId=" + routeId + ", routeUnavailable=" + routeUnavailable);
    }
}
