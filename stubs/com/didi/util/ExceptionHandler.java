/* Stand-in for the map SDK's exception sink (outside SDK): logs the caught exception. */
package com.didi.util;

import android.util.Log;

public class ExceptionHandler {
    public static void handle(Throwable e) {
        Log.w("ExceptionHandler", "caught", e);
    }
}
