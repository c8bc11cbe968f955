/*
 * Stand-in for the DiDi dfbasesdk (outside code): logs a caught exception (LogUtils).
 */
package com.didichuxing.dfbasesdk.utils;

public class ExceptionLogger {
    public static void log(Throwable throwable) {
        LogUtils.logException(throwable);
    }
}
