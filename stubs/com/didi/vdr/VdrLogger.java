/* Stand-in for the VDR SDK's logger (outside SDK): writes to logcat. */
package com.didi.vdr;

import android.util.Log;

public final class VdrLogger {
    private static final VdrLogger INSTANCE = new VdrLogger();

    public static VdrLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.i("VDR", String.valueOf(msg));
    }

    public void logWarn(String msg) {
        Log.w("VDR", String.valueOf(msg));
    }
}
