/*
 * Stand-in for the DiDi device SDK (outside SDK): the device's suuid, a UUID derived from the build fingerprint
 * (the same on every call on one device).
 */
package com.didi.sdk.device;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {

    public static String getSuuid() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fingerprint.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
