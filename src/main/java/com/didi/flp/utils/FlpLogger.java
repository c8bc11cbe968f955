package com.didi.flp.utils;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * FLP 日志（普通与错误）
 */
public class FlpLogger {
    public static void log(String msg) {
        FLPLogUtils.log(msg);
    }

    public static void error(String msg) {
        FLPLogUtils.log("[ERROR] " + msg);
    }
}
