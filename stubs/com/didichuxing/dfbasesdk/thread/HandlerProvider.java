/*
 * Stand-in for the DiDi dfbasesdk (outside code): the main-thread handler and one shared worker thread's handler.
 * HandlerHelper, HandlerHolder and ThreadHelper are the same under the names their callers use.
 */
package com.didichuxing.dfbasesdk.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerProvider {
    private static volatile Handler mainHandler;
    private static volatile Handler workerHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (HandlerProvider.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (HandlerProvider.class) {
                if (workerHandler == null) {
                    HandlerThread thread = new HandlerThread("dfbasesdk-worker");
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }
}
