package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.security.safecollector.DeviceInfoCollector;

/**
 * Schedules alarms relative to elapsed realtime, choosing a device-specific scheduler.
 */
public final class AlarmUtils {
    @SuppressWarnings("SpellCheckingInspection")
    private static volatile AlarmScheduler scheduler = null;

    /**
     * Schedules a non-wakeup alarm after the given delay; an existing alarm with the
     * same PendingIntent is cancelled first.
     *
     * @param triggerDelay time in millis
     * @param operation    Action to perform when the alarm goes off.
     */
    public static void setElapsed(Context context, long triggerDelay, PendingIntent operation) {
        // Delegates to the scheduler picked on first use, so whether wakeup alarms really wake the
        // device depends on the device.
        getScheduler().setElapsed(context, triggerDelay, operation);
    }

    /**
     * Schedules a wakeup alarm after the given delay; an existing alarm with the
     * same PendingIntent is cancelled first.
     *
     * @param triggerDelay time in millis
     * @param operation    Action to perform when the alarm goes off.
     */
    @SuppressWarnings("unused")
    public static void setElapsedWakeup(Context context, long triggerDelay, PendingIntent operation) {
        getScheduler().setElapsedWakeup(context, triggerDelay, operation);
    }

    /**
     * Schedule repeating alarms.
     * <p>
     * Existing alarm with the same PendingIntent will be cancelled first.
     *
     * @param triggerMillis time to wait before starting alarm
     * @param intervalMillis time interval between repeating intent.
     * @param operation     intent that gets triggered
     */
    public static void setRepeatingElapsed(Context context, long triggerMillis, long intervalMillis,
                                           PendingIntent operation) {
        getScheduler().setRepeatingElapsed(context, triggerMillis, intervalMillis, operation);
    }

    /**
     * @see #setRepeatingElapsed(Context, long, long, PendingIntent)
     */
    public static void setRepeatingElapsedWakeup(Context context,
                                                 long triggerDelay,
                                                 long intervalMillis,
                                                 PendingIntent operation) {
        getScheduler().setRepeatingElapsedWakeup(context, triggerDelay, intervalMillis, operation);
    }

    /**
     * Remove any alarm scheduled for the given PendingIntent.  If there
     * is no alarm scheduled for it, nothing happens.
     */
    @SuppressWarnings("unused")
    public static void cancel(Context context, PendingIntent operation) {
        getScheduler().cancel(context, operation);
    }

    /**
     * Synchronized so the device check runs and a scheduler is created only once. The choice is
     * then kept for the life of the process.
     */
    private static synchronized AlarmScheduler getScheduler() {
        if (scheduler == null) {
            // MIUI devices, the K-TOUCH S2 model and any Huawei manufacturer get the compat
            // scheduler, which turns wakeup alarms into non-wakeup ones. All other devices get the
            // plain scheduler.
            if (isMiui()
                    || "K-TOUCH S2".equalsIgnoreCase(DeviceInfoCollector.getModel())
                    || "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                scheduler = new CompatAlarmScheduler();
            } else {
                scheduler = new AlarmScheduler();
            }
        }
        return scheduler;
    }

    /**
     * The manufacturer match ignores case, but the model prefix match is case-sensitive: "MI 6"
     * and "mi 6" match, while "Mi 6" does not.
     */
    @SuppressWarnings("SpellCheckingInspection")
    static boolean isMiui() {
        // Xiaomi manufacturer, or a model name starting with "MI"/"mi"
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || DeviceInfoCollector.getModel().startsWith("MI")
                || DeviceInfoCollector.getModel().startsWith("mi");
    }

    /**
     * This class has only static methods and is never instantiated.
     */
    private AlarmUtils() {
    }

}
