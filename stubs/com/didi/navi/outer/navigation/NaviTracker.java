/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Tracks route requests; hands on to {@link RouteSearchStatistics.Reporter}. */
public class NaviTracker {
    public static class Reporter {
        public static void startEvent(String product, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportRequest(product, scene, traceId);
        }

        public static void resultEvent(String errorCode, String product, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportSuccess(errorCode, product, scene, traceId);
        }

        public static void errorEvent(String product, String errorCode, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportFailure(product, errorCode, scene, traceId);
        }
    }
}
