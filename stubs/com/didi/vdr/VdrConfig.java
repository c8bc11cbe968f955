/* Stand-in for the VDR SDK's config (outside SDK): sensor rates and trace limits, read from the Apollo toggle
 * "vdr_config" (params sensor_delay, min_frequency_us, gyro_disabled, max_rg_data_length, sample_rate_<event>,
 * sensor_stats); a toggle that is off gives the defaults. */
package com.didi.vdr;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

public final class VdrConfig {
    private static final String TOGGLE = "vdr_config";

    private VdrConfig() {
    }

    private static <T> T param(String key, T defaultValue) {
        Toggle toggle = Apollo.getToggle(TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam(key, defaultValue) : defaultValue;
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static int getSensorDelay() {
        return param("sensor_delay", 10000);
    }

    public static long getMinFrequencyUs() {
        return param("min_frequency_us", 0).longValue();
    }

    public static boolean isGyroDisabled() {
        return param("gyro_disabled", 0) == 1;
    }

    public static int getMaxRgDataLength() {
        return param("max_rg_data_length", 512 * 1024);
    }

    public static double getSampleRate(String eventId) {
        return param("sample_rate_" + eventId, 100).doubleValue();
    }

    public static boolean isSensorStatsEnabled() {
        return param("sensor_stats", 0) == 1;
    }
}
