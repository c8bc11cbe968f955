package com.didi.sdk.logging;

import android.util.Log;

/**
 * A named logger: writes each message to the Android log under its tag, prefixed with its module.
 * Messages may carry String.format arguments.
 */
public class Logger {
    private final String tag;
    private final String module;

    Logger(String tag, String module) {
        this.tag = tag;
        this.module = module;
    }

    public String getTag() {
        return tag;
    }

    public String getModule() {
        return module;
    }

    public void debug(String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public void info(String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public void warn(String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public void error(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public void error(String msg, Throwable throwable) {
        Log.e(tag, format(msg), throwable);
    }

    private String format(String msg, Object... args) {
        String text = msg == null ? "null" : (args == null || args.length == 0 ? msg : String.format(msg, args));
        return module == null ? text : "[" + module + "] " + text;
    }
}
