/*
 * Holds shared string constants: parameter names for tracking maps, and the suffix appended to the
 * package name to form the FileProvider authority.
 */
package com.didichuxing.upgrade.tracking;

/**
 * Interface fields are implicitly public, static and final, so each of these is a compile-time
 * constant.
 */
public interface UpgradeKeys {
    String downloadType = "download_type";
    String errorCode = "error_code";
    String errorReason = "error_reason";
    String ip = "ip";
    String network = "network";
    String operator = "operator";
    String retryReason = "retry_reason";
    String retryTimes = "retry_times";
    String taskId = "task_id";
    String timeLong = "time_long";
    String updateType = "update_type";
    String versionId = "version_id";

    // SDK 内部使用的
    // provider 的 authority
    String fileProviderSuffix = ".mas.upgrade.fileProvider";

}
