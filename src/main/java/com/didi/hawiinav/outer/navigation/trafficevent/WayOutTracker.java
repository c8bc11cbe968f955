/*
 * Measures how long a route request takes between a trigger and its result and reports the
 * trigger, receive and elapsed times, hint type, route id and outcome as one Omega event.
 */
package com.didi.hawiinav.outer.navigation.trafficevent;

import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

public class WayOutTracker {

    public static final String EVENT_ID = "pub_map_navi_yaw_drawroute_bt";

    private static final String TAG = "WayOutTrackerManager";

    /**
     * These fields hold state between calls, so markTrigger must come first: an onReceive with no
     * trigger before it measures from zero, and a second onReceive reuses the old trigger time and
     * index.
     */
    private long triggerTime;
    private long receiveTime;
    private long diffTime;
    private int index;

    public void markTrigger(int hintType) {
        this.index = hintType;
        this.triggerTime = HWSystem.currentTime();
    }

    public void onReceive(String routeId, boolean result, String resultCode) {
        this.receiveTime = HWSystem.currentTime();
        // E.g. a trigger at 1000 and a receipt at 1350 give diff_time 350, in whatever unit
        // HWSystem.currentTime returns.
        this.diffTime = receiveTime - triggerTime;
        track(routeId, result, resultCode);
    }

    private void track(String routeId, boolean result, String resultCode) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("idx", index);
        params.put("routid", routeId);
        params.put("trigger_time", triggerTime);
        params.put("receive_time", receiveTime);
        params.put("diff_time", diffTime);
        params.put("result", result ? 1 : 0);
        params.put("code", resultCode);
        Omega.trackEvent(EVENT_ID, params);
    }
}
