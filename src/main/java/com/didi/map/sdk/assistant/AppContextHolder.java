/*
 * Process-wide holder for the application Context: setAppContext ignores null and stores
 * getApplicationContext(), and the volatile field lets other threads see the latest value. The
 * getter returns null until the first set.
 */
package com.didi.map.sdk.assistant;

import android.content.Context;

/**
 * 对Context的全局依赖解耦
 */
public class AppContextHolder {

    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
