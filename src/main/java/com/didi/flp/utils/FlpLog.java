package com.didi.flp.utils;

/**
 * FLP 日志
 */
public class FlpLog {
    public static void log(String msg) {
        FLPLogUtils.log(msg);
    }
}
