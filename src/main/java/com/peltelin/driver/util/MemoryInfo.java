package com.peltelin.driver.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.peltelin.driver.app.DriverAppHolder;

/** The memory of this process (KB) and of the device (bytes). */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** The proportional set size of this process, in KB. */
    public static long consumeMem() {
        return Debug.getPss();
    }

    public static long availMem() {
        ActivityManager.MemoryInfo info = deviceMemory();
        return info == null ? 0 : info.availMem;
    }

    public static long totalMem() {
        ActivityManager.MemoryInfo info = deviceMemory();
        return info == null ? 0 : info.totalMem;
    }

    private static ActivityManager.MemoryInfo deviceMemory() {
        ActivityManager manager = (ActivityManager) SystemServiceUtil.getSystemService(
                DriverAppHolder.getContext(), Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }
}
