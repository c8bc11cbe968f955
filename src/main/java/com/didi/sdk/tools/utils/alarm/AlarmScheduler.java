/*
 * Wraps Android's AlarmManager to schedule or cancel alarms for a PendingIntent, with times
 * counted from the elapsed-realtime clock. Each method looks up the alarm service on every call
 * and does nothing if the context, intent or service is null. Each scheduling method cancels any
 * alarm for the same intent before setting the new one.
 */
package com.didi.sdk.tools.utils.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.peltelin.driver.util.SystemServiceUtil;

/**
 * @see AlarmManager
 */
@SuppressWarnings({"WeakerAccess"})
class AlarmScheduler {
    /**
     * @see AlarmManager#cancel(PendingIntent)
     */
    @SuppressWarnings("unused")
    public void cancel(Context context, PendingIntent intent) {
        // A null context or intent makes the call a silent no-op rather than an error.
        if (context == null || intent == null) {
            return;
        }
        AlarmManager manager = (AlarmManager)SystemServiceUtil.getSystemService(context, Context.ALARM_SERVICE);
        // If the service lookup yields null, nothing is cancelled and no exception escapes.
        if (manager == null) {
            return;
        }

        manager.cancel(intent);
    }

    /**
     * @see AlarmManager#set(int, long, PendingIntent)
     */
    public void setElapsed(Context context, long triggerDelay, PendingIntent intent) {
        if (context == null || intent == null) {
            return;
        }
        AlarmManager manager = (AlarmManager)SystemServiceUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        // Cancelling first means an alarm left over from an earlier call with this intent does not
        // survive beside the new one.
        manager.cancel(intent);
        // Trigger time is the current elapsed realtime plus the delay, so 10,000 ms since boot and
        // a 5,000 ms delay fire at 15,000. This alarm type does not wake a sleeping device.
        manager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerDelay,
                intent);
    }

    /**
     * @see AlarmManager#set(int, long, PendingIntent)
     */
    public void setElapsedWakeup(Context context, long triggerDelay, PendingIntent intent) {
        if (context == null || intent == null) {
            return;
        }
        AlarmManager manager = (AlarmManager)SystemServiceUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        manager.cancel(intent);
        // Same timing as setElapsed, but this alarm type wakes the device when it fires.
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerDelay,
                intent);
    }

    /**
     * @see AlarmManager#setRepeating(int, long, long, PendingIntent)
     */
    public void setRepeatingElapsed(Context context, long triggerDelay, long intervalMillis, PendingIntent intent) {
        if (context == null || intent == null) {
            return;
        }
        AlarmManager manager = (AlarmManager)SystemServiceUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        manager.cancel(intent);
        // The first run comes after triggerDelay and repeats every intervalMillis, so a delay of 0
        // and 60,000 ms fires now and then each minute.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerDelay,
                intervalMillis,
                intent);
    }

    /**
     * @see AlarmManager#setRepeating(int, long, long, PendingIntent)
     */
    @SuppressWarnings("unused")
    public void setRepeatingElapsedWakeup(Context context, long triggerDelay, long intervalMillis, PendingIntent intent) {
        if (context == null || intent == null) {
            return;
        }
        AlarmManager manager = (AlarmManager)SystemServiceUtil.getSystemService(context, Context.ALARM_SERVICE);
        if (manager == null) {
            return;
        }
        manager.cancel(intent);
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerDelay,
                intervalMillis,
                intent);
    }
}
