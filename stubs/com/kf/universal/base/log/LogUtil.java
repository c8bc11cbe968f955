/*
 * Stand-in for the kf universal pay SDK (outside SDK): its log, to Logcat (fi = info that also goes to file in
 * the SDK; here Logcat only).
 */
package com.kf.universal.base.log;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void fi(String tag, String message) {
        Log.i(tag, message);
    }
}
