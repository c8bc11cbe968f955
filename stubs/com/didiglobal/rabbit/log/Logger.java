/* Stand-in for the Rabbit network SDK's logger (outside SDK): writes to android.util.Log. */
package com.didiglobal.rabbit.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
