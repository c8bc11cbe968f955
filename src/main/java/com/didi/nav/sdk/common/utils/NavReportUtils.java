package com.didi.nav.sdk.common.utils;

/**
 * Reports on the off-route reason window: how it ended for the route (action 6: closed because another window
 * took its place).
 */
public class NavReportUtils {

    public static void reportYawReason(int yawReasonType, String routeId, String adapterId, long linkId, int action) {
        NavStatistics.track("map_nav_yaw_reason_report", yawReasonType, routeId, adapterId, linkId, action);
    }
}
