package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

/**
 * Main/side road yaw prompts: their Apollo toggle and its confidence thresholds.
 */
public class RoadYawUtils {
    static final String TOGGLE = "map_nav_road_yaw";
    static final String DEBUG_TOAST_TOGGLE = "map_nav_road_yaw_debug_toast";

    public static class RoadYawConfig {
        public boolean isAllow;
        public int highThreshold;
        public int lowThreshold;
        public int mainRoadType;
        public int sideRoadType;
        public int extraFlag;
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static boolean isDebugToastEnabled() {
        return Apollo.getToggle(DEBUG_TOAST_TOGGLE).allow();
    }

    public static RoadYawConfig getYawConfig() {
        RoadYawConfig config = new RoadYawConfig();
        Toggle toggle = Apollo.getToggle(TOGGLE);
        config.isAllow = toggle.allow();
        Experiment experiment = toggle.getExperiment();
        config.highThreshold = experiment.getInt("high_threshold", 90);
        config.lowThreshold = experiment.getInt("low_threshold", 60);
        config.mainRoadType = experiment.getInt("main_road_type", 1);
        config.sideRoadType = experiment.getInt("side_road_type", 1);
        config.extraFlag = experiment.getInt("extra_flag", 0);
        return config;
    }
}
