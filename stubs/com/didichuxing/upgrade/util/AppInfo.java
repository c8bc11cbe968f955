/* Stand-in for the upgrade SDK (outside SDK): the host app's facts, read from its Context. */
package com.didichuxing.upgrade.util;

import android.content.Context;

public final class AppInfo {
    private static volatile Context appContext;

    private AppInfo() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getPackageName() {
        return appContext == null ? "" : appContext.getPackageName();
    }
}
