/* Stand-in for the location SDK's device-model check (outside SDK, served list of devices with special
 * positioning): no list is served here, so no device is a special model. */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

public class DeviceModelChecker {
    private static DeviceModelChecker instance;

    public static synchronized DeviceModelChecker getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceModelChecker();
        }
        return instance;
    }

    public boolean isSpecialModel() {
        return false;
    }
}
