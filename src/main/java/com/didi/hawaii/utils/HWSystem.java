package com.didi.hawaii.utils;

import com.didichuxing.security.safecollector.SafeCollector;

/** System facts for the map SDK: the clock and the device id analytics use. */
public class HWSystem {
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOmegaId() {
        return SafeCollector.getDeviceFingerprint();
    }
}
