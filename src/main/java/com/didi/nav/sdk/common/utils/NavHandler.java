package com.didi.nav.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The navigation page's main-thread handler; release drops every pending task.
 */
public class NavHandler extends Handler {

    public NavHandler() {
        super(Looper.getMainLooper());
    }

    public void release() {
        removeCallbacksAndMessages(null);
    }
}
