/*
 * Static entry points that pass launch data, per-process durations and page data unchanged to
 * LaunchTracker, so callers depend only on this class; nothing is checked or transformed here.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchTracker;

import java.util.Map;

/**
 * 业务数据上报
 */
public class PerformanceReporter {

    /**
     * 线上数据上报
     */
    public static void reportLaunchData(Map<String, Object> params) {
        LaunchTracker.reportLaunchData(params);
    }


    /**
     * 耗时上报
     */
    public static void reportDuration(String process, long duration) {
        LaunchTracker.reportDuration(process, duration);
    }


    /**
     * 上报页面数据
     */
    public static void reportPageData(Map<String, Object> params) {
        LaunchTracker.reportPageData(params);
    }

}
