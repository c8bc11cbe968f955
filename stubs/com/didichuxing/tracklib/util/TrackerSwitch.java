/* Stand-in for the driving-safety tracker SDK (outside SDK): the tracker's log switch, on unless turned off. */
package com.didichuxing.tracklib.util;

public final class TrackerSwitch {
    private static volatile boolean logEnabled = true;

    private TrackerSwitch() {
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
