package com.didi.hawaii.utils;

/**
 * 导航 SDK 的系统时间入口
 */
public class HWSystem {

    private HWSystem() {
    }

    /**
     * 当前时间（毫秒）
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
