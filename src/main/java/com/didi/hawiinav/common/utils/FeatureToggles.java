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

    private static int param(String toggle, String key, int defaultValue) {
        IToggle t = Apollo.getToggle(toggle);
        if (!t.allow() || t.getExperiment() == null) {
            return defaultValue;
        }
        return t.getExperiment().getInt(key, defaultValue);
    }
}
