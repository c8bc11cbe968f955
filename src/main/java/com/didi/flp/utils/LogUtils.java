package com.didi.flp.utils;

/**
 * FLP 的轨迹与错误日志
 */
public class LogUtils {
    public static void logTrace(String msg) {
        FLPLogUtils.log("[TRACE] " + msg);
    }

    public static void logError(String msg) {
        FLPLogUtils.log("[ERROR] " + msg);
    }
}
