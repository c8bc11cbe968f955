package com.didi.tools.performance.launch;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the launch and page timings to the analytics events.
 */
public class LaunchTracker {
    private static final String EVENT_LAUNCH = "tech_app_launch_speed";
    private static final String EVENT_DURATION = "tech_app_process_duration";
    private static final String EVENT_PAGE = "tech_app_page_speed";

    public static void reportLaunchData(Map<String, Object> params) {
        Omega.trackEvent(EVENT_LAUNCH, params);
    }

    public static void reportDuration(String process, long duration) {
        Map<String, Object> params = new HashMap<>();
        params.put("process", process);
        params.put("duration", duration);
        Omega.trackEvent(EVENT_DURATION, params);
    }

    public static void reportPageData(Map<String, Object> params) {
        Omega.trackEvent(EVENT_PAGE, params);
    }
}
