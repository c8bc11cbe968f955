/*
 * Static helpers around one Handler bound to the main looper, shared by every call. They run,
 * post, delay or cancel work on the main thread.
 */
package com.didi.map.sdk.assistant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());


    public static Looper getLooper() {
        return mainHandler.getLooper();
    }

    public static void runOnMainThread(Runnable r) {
        if (r != null) {
            // Runs synchronously when already on the main thread, otherwise queues the runnable.
            if (Looper.myLooper() == mainHandler.getLooper()) {
                r.run();
            } else {
                mainHandler.post(r);
            }
        }
    }

    /**
     * Always queues, even on the main thread, so the runnable runs after the current message
     * finishes.
     */
    public static void postToMainThread(Runnable r) {
        if (r != null) {
            mainHandler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        // A null runnable or a negative delay is silently ignored.
        if (r != null && delayMillis >= 0) {
            mainHandler.postDelayed(r, delayMillis);
        }
    }

    public static void sendDelayedMessage(int what, Runnable r, long delayMillis) {
        if (r != null && delayMillis >= 0) {
            // The runnable becomes the message callback, and setting what lets
            // removeMessages(what) cancel it later.
            Message message = Message.obtain(mainHandler, r);
            message.what = what;
            mainHandler.sendMessageDelayed(message, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    public static void removeMessages(int what) {
        mainHandler.removeMessages(what);
    }
}
