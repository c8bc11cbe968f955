package com.didi.safety.onesdk.business;

/**
 * Timings and counts of the liveness-video recorder (colour-temperature setup, recorder start, frames), sent
 * with a failed video.
 */
public class RecordStats {
    private static volatile long temperature1StartTime;
    private static volatile long temperature2StartTime;
    private static volatile long temperature1EndTime;
    private static volatile long temperature2EndTime;
    private static volatile long temperature1SuccessTime;
    private static volatile long temperature2SuccessTime;
    private static volatile long recorderStartTime;
    private static volatile int allCount;
    private static volatile int hardwareSupportLevel;
    private static volatile boolean enableManualWb;

    public static long getTemperature1StartTime() {
        return temperature1StartTime;
    }

    public static long getTemperature2StartTime() {
        return temperature2StartTime;
    }

    public static long getTemperature1EndTime() {
        return temperature1EndTime;
    }

    public static long getTemperature2EndTime() {
        return temperature2EndTime;
    }

    public static long getTemperature1SuccessTime() {
        return temperature1SuccessTime;
    }

    public static long getTemperature2SuccessTime() {
        return temperature2SuccessTime;
    }

    public static long getRecorderStartTime() {
        return recorderStartTime;
    }

    public static void setRecorderStartTime(long time) {
        recorderStartTime = time;
    }

    public static int getAllCount() {
        return allCount;
    }

    public static void addFrame() {
        allCount++;
    }

    public static int getHardwareSupportLevel() {
        return hardwareSupportLevel;
    }

    static void setHardwareSupportLevel(int level) {
        hardwareSupportLevel = level;
    }

    public static boolean isEnableManualWb() {
        return enableManualWb;
    }

    static void setEnableManualWb(boolean enable) {
        enableManualWb = enable;
    }

    public static void resetTemperature1StartTime(long time) {
        temperature1StartTime = time;
    }

    public static void resetTemperature2StartTime(long time) {
        temperature2StartTime = time;
    }

    public static void resetTemperature1EndTime(long time) {
        temperature1EndTime = time;
    }

    public static void resetTemperature2EndTime(long time) {
        temperature2EndTime = time;
    }
}
