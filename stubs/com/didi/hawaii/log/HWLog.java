/* Stand-in for the map SDK's log (outside SDK, native log writer): writes to android.util.Log; binary records are counted. */
package com.didi.hawaii.log;

import android.util.Log;

public class HWLog {
    private static int binaryRecords;

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(int level, String tag, String msg) {
        Log.println(level <= 1 ? Log.INFO : Log.DEBUG, tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void write(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void writeLog(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void writeBinary(byte type, byte[] payload, long time) {
        binaryRecords++;
        Log.d("HWLog", "binary record type=" + type + " size=" + (payload == null ? 0 : payload.length) + " at " + time);
    }
}
