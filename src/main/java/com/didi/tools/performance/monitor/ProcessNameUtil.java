/*
 * Finds the current process name by trying three sources in turn: the Application API on Android P
 * and later, a reflective call into ActivityThread, then a scan of ActivityManager's running
 * processes by pid. The first non-empty answer is kept in a static field, and every later call
 * returns it without another lookup.
 */
package com.didi.tools.performance.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取当前进程名
 */
public class ProcessNameUtil {
    private static String cachedProcessName;

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        // Only a non-empty name counts as cached, so if all three sources returned null, the next
        // call runs every lookup again.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameFromActivityManager(context);
        return cachedProcessName;
    }

    public static String getProcessNameFromApplication() {
        String processName = null;
        // Application.getProcessName exists only from API 28, so older devices get null and fall
        // through to the reflective path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = android.app.Application.getProcessName();
        }
        return processName;
    }

    public static String getProcessNameFromActivityThread() {
        String processName = null;
        try {
            Class<?> activityThreadClass = null;
            // Passing false loads the class without running its static initializers. Any failure
            // here, including a missing method, is caught as a Throwable, printed, and yields
            // null.
            activityThreadClass = Class.forName("android.app.ActivityThread", false, android.app.Application.class.getClassLoader());
            final Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            final Object o = method.invoke(null);
            if (o instanceof String) {
                processName = (String) o;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) SystemServiceUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
                if (runningAppList != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                        // Returns the first entry whose pid equals this process's pid; no match, a
                        // null service or a null list all end in null.
                        if (processInfo.pid == pid) {
                            return processInfo.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
