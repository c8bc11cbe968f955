package com.didi.hawiinav.common.utils;

import com.didi.hawaii.log.HWLog;

/**
 * 偏航重算超时的打点
 */
public class RouteTimeoutHelper {

    public static void markRerouteTimeout() {
        HWLog.info("req", "reroute timed out");
    }

    public static void clearRerouteTimeout() {
        HWLog.info("req", "reroute answered after its timeout");
    }

    public static void logTimeout(String info) {
        HWLog.info("req", "reroute not answered in 6s " + info);
    }
}
