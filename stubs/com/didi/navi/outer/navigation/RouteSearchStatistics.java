/* Stand-in for the navigation SDK's model (outside SDK): written from its callers. */
package com.didi.navi.outer.navigation;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** Statistics of route searches: a request, its success or its failure, sent as analytics events. */
public class RouteSearchStatistics {
    public static class Reporter {
        public static void reportRequest(String product, int scene, String traceId) {
            track("hawaii_route_search_request", product, scene, null, traceId);
        }

        public static void reportSuccess(String errorCode, String product, int scene, String traceId) {
            track("hawaii_route_search_success", product, scene, errorCode, traceId);
        }

        public static void reportFailure(String product, String errorCode, int scene, String traceId) {
            track("hawaii_route_search_failure", product, scene, errorCode, traceId);
        }

        private static void track(String event, String product, int scene, String errorCode, String traceId) {
            Map<String, Object> attrs = new HashMap<>();
            attrs.put("product", product);
            attrs.put("scene", scene);
            if (errorCode != null) {
                attrs.put("error_code", errorCode);
            }
            attrs.put("trace_id", traceId);
            Omega.trackEvent(event, attrs);
        }
    }
}
