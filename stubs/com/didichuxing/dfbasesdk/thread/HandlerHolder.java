/*
 * Stand-in for the DiDi dfbasesdk (outside code): the worker-thread handler (see HandlerProvider).
 */
package com.didichuxing.dfbasesdk.thread;

import android.os.Handler;

public class HandlerHolder extends HandlerProvider {
    public static Handler getHandler() {
        return getWorkerHandler();
    }
}
