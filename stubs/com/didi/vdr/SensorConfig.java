/* Stand-in for the VDR SDK's sensor config (outside SDK): memory/sensor detection on the Apollo toggle
 * "vdr_sensor_detection". */
package com.didi.vdr;

import com.didichuxing.apollo.sdk.Apollo;

public final class SensorConfig {
    private SensorConfig() {
    }

    public static boolean isDetectionEnabled() {
        return Apollo.getToggle("vdr_sensor_detection").allow();
    }
}
