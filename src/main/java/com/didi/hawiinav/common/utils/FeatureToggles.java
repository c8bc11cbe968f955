package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * 导航引擎的功能开关与参数，读自 Apollo 的 "hawaii_navi_*" 开关；未下发时取默认值。
 */
public class FeatureToggles {

    public static String specialModelTip = "";

    public static String vdrLowTipText = "";

    private FeatureToggles() {
    }

    /**
     * 连续多少个 VDR 定位点后进入隧道态
     */
    public static int getVdrCountThreshold(int defaultValue) {
        return param("hawaii_navi_location_switch", "vdr_count", defaultValue);
    }

    /**
     * 两次定位状态切换的最小间隔（秒）
     */
    public static int getMinSwitchInterval(int defaultValue) {
        return param("hawaii_navi_location_switch", "min_switch_interval", defaultValue);
    }

    public static boolean isVdrLowEnabled() {
        return Apollo.getToggle("hawaii_navi_vdr_low").allow();
    }

    public static int getStableVdrThreshold() {
        return param("hawaii_navi_vdr_low", "stable_confidence", 50);
    }

    /** 首次算路时带上 first-mile 标记 */
    public static boolean firstMileEnabled = false;

    /** 算路请求的 request_flag */
    public static int requestFlag = 0;

    /** 路线解析器随对象回收而释放 */
    public static boolean releaseOnFinalize = true;

    /** 路线回收时不释放解析器 */
    public static boolean skipRouteRelease = false;

    public static boolean isNewRouteUrlEnabled() {
        return Apollo.getToggle("hawaii_navi_new_route_url").allow();
    }

    public static int getRealTimeTrafficFlag() {
        return param("hawaii_navi_route_request", "traffic_type", 1);
    }

    public static boolean isRouteThinningEnabled() {
        return Apollo.getToggle("hawaii_navi_route_thinning").allow();
    }

    public static boolean isAnnotationEnabled() {
        return Apollo.getToggle("hawaii_navi_route_annotation").allow();
    }

    public static boolean isRetryDisabled() {
        return Apollo.getToggle("hawaii_navi_route_retry_disabled").allow();
    }

    public static boolean isDumpResponseEnabled() {
        return Apollo.getToggle("hawaii_navi_dump_response").allow();
    }

    public static boolean isModeSwitchEnabled() {
        return Apollo.getToggle("hawaii_navi_route_json_mode").allow();
    }

    /** 偏航重算超时后先提示，重算结果晚到时再更新 */
    public static boolean isDelayedRerouteEnabled() {
        return Apollo.getToggle("hawaii_navi_delayed_reroute").allow();
    }

    public static int getDelayedRerouteSeconds() {
        return param("hawaii_navi_delayed_reroute", "seconds", 6);
    }

    public static int getDelayedRetryThreshold() {
        return param("hawaii_navi_delayed_reroute", "retry_threshold", 2);
    }

    private static int param(String toggle, String key, int defaultValue) {
        IToggle t = Apollo.getToggle(toggle);
        if (!t.allow() || t.getExperiment() == null) {
            return defaultValue;
        }
        return t.getExperiment().getInt(key, defaultValue);
    }
}
