package com.didi.sdk.util;

import com.didi.sdk.tools.utils.ThreadUtils;

/**
 * 主线程 Handler，交给 {@link ThreadUtils}
 */
public final class UiThreadHandler {

    private UiThreadHandler() {
    }

    public static void post(Runnable runnable) {
        ThreadUtils.getInstance().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        ThreadUtils.removeCallbacks(runnable);
    }
}
