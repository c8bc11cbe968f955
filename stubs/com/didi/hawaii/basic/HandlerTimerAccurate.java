/* Stand-in for the map SDK's drift-free timer (outside SDK): runs a task after a delay and then every period
 * on the main looper, each run scheduled from the first start time so that delays do not add up. */
package com.didi.hawaii.basic;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class HandlerTimerAccurate {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(final Runnable task, long delay, final long period) {
        cancel();
        final long start = SystemClock.uptimeMillis() + delay;
        tick = new Runnable() {
            private long runs;

            @Override
            public void run() {
                task.run();
                runs++;
                if (tick == this) {
                    handler.postAtTime(this, start + runs * period);
                }
            }
        };
        handler.postAtTime(tick, start);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
