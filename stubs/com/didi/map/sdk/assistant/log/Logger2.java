/* Stand-in for the voice assistant SDK's logger (outside SDK): writes to android.util.Log. */
package com.didi.map.sdk.assistant.log;

import android.util.Log;

public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
