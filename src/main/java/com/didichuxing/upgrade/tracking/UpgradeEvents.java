/*
 * Builds parameter maps for upgrade failure events and sends them through OmegaTracker under one
 * shared event ID. The api_type value tells the two kinds apart: "v2" for upgrade errors and
 * "switch" for switch failures. Each map also carries a fixed SDK version string.
 */
package com.didichuxing.upgrade.tracking;

import java.util.HashMap;
import java.util.Map;

import com.didichuxing.upgrade.model.UpgradeInfo;

/**
 * 升级异常埋点上报，封装固定参数，如 sdk_version、task_id 等
 */
public class UpgradeEvents {

    /**
     * 升级出现异常
     *
     * @param upgradeInfo   升级信息
     * @param exceptionType 异常类型
     */
    public static void reportUpgradeError(UpgradeInfo upgradeInfo, String exceptionType) {
        // upgradeInfo must not be null, because its task ID, update type and version ID are read
        // into the map under the keys from UpgradeKeys.
        Map<String, Object> map = new HashMap<>();
        map.put("api_type", "v2");
        map.put("exceptional_key", exceptionType);
        map.put("sdk_version", "2.2.42-androidx");
        map.put(UpgradeKeys.taskId, upgradeInfo.taskId);
        map.put(UpgradeKeys.updateType, upgradeInfo.updateType);
        map.put(UpgradeKeys.versionId, upgradeInfo.versionId);
        OmegaTracker.getInstance().trackEvent("tech_upgrade_abnormal_data", map);
    }

    /**
     * 开关异常上报
     */
    public static void reportSwitchAbnormal() {
        Map<String, Object> map = new HashMap<>();
        map.put("api_type", "switch");
        map.put("exceptional_key", "update");
        map.put("sdk_version", "2.2.42-androidx");
        OmegaTracker.getInstance().trackEvent("tech_upgrade_abnormal_data", map);
    }
}
