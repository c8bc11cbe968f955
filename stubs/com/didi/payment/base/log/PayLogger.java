/*
 * Stand-in for the pay base SDK (outside SDK): the pay log, to Logcat.
 */
package com.didi.payment.base.log;

import android.util.Log;

public class PayLogger {

    public static void info(String module, String tag, String message) {
        Log.i(module + "-" + tag, message);
    }
}
