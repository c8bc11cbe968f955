/* Stand-in for the map SDK's analytics reporter (outside SDK): sends the events to the analytics stand-in. */
package com.didi.map;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class MapOmegaReporter {
    public static void reportAvoidIcon(boolean display, String city, String orderId, String orderStage, String iconType, String explainType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("display", display ? 1 : 0);
        attrs.put("city", city);
        attrs.put("order_id", orderId);
        attrs.put("order_stage", orderStage);
        attrs.put("icon_type", iconType);
        attrs.put("explain_type", explainType);
        Omega.trackEvent("map_avoid_icon", attrs);
    }
}
