package com.didi.sdk.util;

import com.didi.sdk.tools.utils.ThreadUtils;

/**
 * 后台执行，交给 {@link ThreadUtils}
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static void execute(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }
}
