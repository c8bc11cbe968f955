package com.didi.sdk.tools.utils.alarm;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Used on MIUI, K-TOUCH S2 and Huawei devices: wakeup alarms are scheduled
 * as their non-wakeup counterparts.
 */
final class CompatAlarmScheduler extends AlarmScheduler {
    /**
     * Schedules a non-wakeup alarm, so the device is not woken when the time elapses.
     *
     * @see #setElapsed(Context, long, PendingIntent)
     */
    @SuppressWarnings("unused")
    @Override
    public void setElapsedWakeup(Context context, long triggerDelay, PendingIntent intent) {
        // A wakeup request becomes a non-wakeup alarm with the same delay, so it is only delivered
        // once the device is awake.
        super.setElapsed(context, triggerDelay, intent);
    }

    /**
     * @see #setRepeatingElapsed(Context, long, long, PendingIntent)
     */
    @SuppressWarnings("unused")
    @Override
    public void setRepeatingElapsedWakeup(Context context,
                                          long triggerDelay,
                                          long intervalMillis,
                                          PendingIntent intent) {
        // Likewise, the repeating alarm keeps its delay and interval but never wakes the device.
        super.setRepeatingElapsed(context, triggerDelay, intervalMillis, intent);
    }
}
