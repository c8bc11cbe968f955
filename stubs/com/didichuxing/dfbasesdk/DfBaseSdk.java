/*
 * Stand-in for the DiDi dfbasesdk (outside code): keeps the application context for the SDK's helpers.
 */
package com.didichuxing.dfbasesdk;

import android.content.Context;

public class DfBaseSdk {
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
