package com.didi.sdk.business.api;

import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

/**
 * The app's log: each call takes a message, or a tag and a message (and a throwable), and writes it through
 * the app logger of {@link LoggerFactory}, the tag leading the message.
 */
public class AppLogger {
    public static final AppLogger instance = new AppLogger();

    private final Logger logger = LoggerFactory.getLogger("AppLogger");

    public static AppLogger getInstance() {
        return instance;
    }

    public static AppLogger getLogger() {
        return instance;
    }

    public void debug(String msg) {
        logger.debug(text(null, msg, null));
    }

    public void debug(String tag, String msg) {
        logger.debug(text(tag, msg, null));
    }

    public void info(String msg) {
        logger.info(text(null, msg, null));
    }

    public void info(String tag, String msg) {
        logger.info(text(tag, msg, null));
    }

    public void info(String tag, String msg, Throwable throwable) {
        logger.info(text(tag, msg, throwable));
    }

    public void warn(String msg) {
        logger.warn(text(null, msg, null));
    }

    public void warn(String tag, String msg) {
        logger.warn(text(tag, msg, null));
    }

    public void warn(String tag, String msg, Throwable throwable) {
        logger.warn(text(tag, msg, throwable));
    }

    public void error(String msg) {
        logger.error(text(null, msg, null));
    }

    public void error(String tag, String msg) {
        logger.error(text(tag, msg, null));
    }

    public void error(String tag, String msg, Throwable throwable) {
        logger.error(text(tag, msg, throwable));
    }

    /** Same as info. */
    public void log(String msg) {
        info(msg);
    }

    public void log(String tag, String msg) {
        info(tag, msg);
    }

    public void v(String tag, String msg) {
        debug(tag, msg);
    }

    public void d(String tag, String msg) {
        debug(tag, msg);
    }

    public void i(String tag, String msg) {
        info(tag, msg);
    }

    public void w(String tag, String msg) {
        warn(tag, msg);
    }

    public void e(String tag, String msg) {
        error(tag, msg);
    }

    public void logDebug(String msg) {
        debug(msg);
    }

    public void logWarning(String msg, Throwable throwable) {
        warn(null, msg, throwable);
    }

    private static String text(String tag, String msg, Throwable throwable) {
        String text = tag == null ? String.valueOf(msg) : tag + " " + msg;
        return throwable == null ? text : text + "\n" + Log.getStackTraceString(throwable);
    }
}
