/*
 * Stand-in for the DiDi dfbasesdk (outside code): handlers of the main thread (see HandlerProvider); getHandler() posts to the main thread, as its
 * callers (runOnMainThread, UI results) expect.
 */
package com.didichuxing.dfbasesdk.thread;

import android.os.Handler;

public class ThreadHelper extends HandlerProvider {
    public static Handler getHandler() {
        return getMainHandler();
    }
}
