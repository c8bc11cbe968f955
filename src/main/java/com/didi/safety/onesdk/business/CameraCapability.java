package com.didi.safety.onesdk.business;

/**
 * What the opened Camera2 device supports, kept for the reports.
 */
public class CameraCapability {
    private static volatile boolean supportAutoWhiteBalance;
    private static volatile int hardwareLevel = 10;

    public static void setSupportAutoWhiteBalance(boolean support) {
        supportAutoWhiteBalance = support;
        RecordStats.setEnableManualWb(!support);
    }

    public static boolean isSupportAutoWhiteBalance() {
        return supportAutoWhiteBalance;
    }

    public static void setHardwareLevel(int level) {
        hardwareLevel = level;
        RecordStats.setHardwareSupportLevel(level);
    }

    public static int getHardwareLevel() {
        return hardwareLevel;
    }
}
