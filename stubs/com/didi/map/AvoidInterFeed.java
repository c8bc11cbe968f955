/* Stand-in for the map SDK's avoid-icon analytics (outside SDK): sends the event to the analytics stand-in. */
package com.didi.map;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class AvoidInterFeed {
    public static void trackIconEvent(boolean expose, String uid, String orderId, String scene, String iconType, String explainType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("expose", expose ? 1 : 0);
        attrs.put("uid", uid);
        attrs.put("order_id", orderId);
        attrs.put("scene", scene);
        attrs.put("icon_type", iconType);
        attrs.put("explain_type", explainType);
        Omega.trackEvent("map_out_route_icon", attrs);
    }
}
