/* Stand-in for the map SDK's render loop (outside SDK): while running it calls its callback once per frame interval on
 * the main thread; pause() stops the ticks, resume() starts them again, stop() ends the loop. */
package com.didi.hawaii.mapsdkv2.core;

import android.os.Handler;
import android.os.Looper;

public abstract class RenderLoop {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RenderCallback callback;
    private final long intervalMs;
    private volatile int mode;
    private volatile boolean running;
    private volatile boolean stopped;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || stopped) {
                return;
            }
            callback.onRender();
            handler.postDelayed(this, intervalMs);
        }
    };

    protected RenderLoop(RenderCallback callback, long intervalMs) {
        this.callback = callback;
        this.intervalMs = intervalMs;
    }

    public void setMode(int mode) {
        this.mode = mode;
        start();
    }

    public int getMode() {
        return mode;
    }

    public void resume(int reason) {
        start();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        stopped = true;
        pause();
    }

    private void start() {
        if (stopped || running) {
            return;
        }
        running = true;
        handler.post(tick);
    }
}
