/* Stand-in for the location SDK's debug log (outside SDK): logcat. */
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

public final class DLog {
    private DLog() {
    }

    public static void d(String msg) {
        Log.d("DLS", String.valueOf(msg));
    }
}
