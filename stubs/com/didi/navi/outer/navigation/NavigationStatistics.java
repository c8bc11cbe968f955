/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

/** Statistics of navigation route requests; hands on to {@link RouteSearchStatistics.Reporter}. */
public class NavigationStatistics {
    public static class Reporter {
        public static void reportRequest(String product, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportRequest(product, scene, traceId);
        }

        public static void reportRouteResult(String errorCode, String product, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportSuccess(errorCode, product, scene, traceId);
        }

        public static void reportRouteError(String product, String errorCode, int scene, String traceId) {
            RouteSearchStatistics.Reporter.reportFailure(product, errorCode, scene, traceId);
        }
    }
}
