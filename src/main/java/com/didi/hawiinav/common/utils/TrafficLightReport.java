package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * 红绿灯倒计时埋点：显示采样与隐藏原因
 */
public class TrafficLightReport {

    private TrafficLightReport() {
    }

    /**
     * 倒计时显示采样
     */
    public static void report(LatLng location, String version, int color, int roadType, int light, int countDown,
                              String faultTolerantTime, boolean ntpAvailable, String linkKey, String bubbleInfo) {
        Map<String, Object> attrs = base(location, version, color, roadType, linkKey, bubbleInfo);
        attrs.put("light", light);
        attrs.put("countdown", countDown);
        attrs.put("fault_tolerant_time", faultTolerantTime);
        attrs.put("ntp", ntpAvailable ? 1 : 0);
        Omega.trackEvent("map_trafficlight_show_sample", attrs);
    }

    /**
     * 倒计时隐藏：隐藏时的阶段、剩余秒数、红灯时长与原因（1 通过，2 下线或相位更新，3 其它）
     */
    public static void report(LatLng location, String version, int color, int roadType, String linkKey, int stage,
                              int curTime, int stateDuration, String bubbleInfo, int reason) {
        Map<String, Object> attrs = base(location, version, color, roadType, linkKey, bubbleInfo);
        attrs.put("stage", stage);
        attrs.put("cur_time", curTime);
        attrs.put("state_duration", stateDuration);
        attrs.put("reason", reason);
        Omega.trackEvent("map_trafficlight_hide", attrs);
    }

    private static Map<String, Object> base(LatLng location, String version, int color, int roadType,
                                            String linkKey, String bubbleInfo) {
        Map<String, Object> attrs = new HashMap<>();
        if (location != null) {
            attrs.put("lat", location.latitude);
            attrs.put("lng", location.longitude);
        }
        attrs.put("version", version);
        attrs.put("color", color);
        attrs.put("road_type", roadType);
        attrs.put("link", linkKey);
        attrs.put("bubble", bubbleInfo);
        return attrs;
    }
}
