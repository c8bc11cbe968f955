/* Stand-in for the vendor-neutral map SDK's logger (outside SDK): writes to android.util.Log. */
package com.didi.common.map;

import android.util.Log;

public class MapLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
