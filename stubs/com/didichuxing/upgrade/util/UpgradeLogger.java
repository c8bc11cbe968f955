/* Stand-in for the upgrade SDK (outside SDK): its log, written to android.util.Log. */
package com.didichuxing.upgrade.util;

import android.util.Log;

public final class UpgradeLogger {
    private UpgradeLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
