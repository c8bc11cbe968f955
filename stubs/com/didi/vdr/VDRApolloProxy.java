/* Stand-in for the VDR SDK's Apollo reader (outside SDK): ESKF reduced-mode rules and the trace time limit,
 * from the toggles "eskf_min_system" (params time_diff_threshold, count_threshold, memory_threshold, force) and
 * "vdr_sensor_trace" (param max_time, ms). */
package com.didi.vdr;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

public final class VDRApolloProxy {
    private VDRApolloProxy() {
    }

    public static class ESKFMinSystemStatus {
        public boolean enabled;
        public long timeDiffThreshold = 2000;
        public int countThreshold = 5;
    }

    public static ESKFMinSystemStatus requestESKFMinSystemStatus(boolean defaultEnabled) {
        Toggle toggle = Apollo.getToggle("eskf_min_system", defaultEnabled);
        ESKFMinSystemStatus status = new ESKFMinSystemStatus();
        status.enabled = toggle.allow();
        if (toggle.allow()) {
            status.timeDiffThreshold = toggle.getExperiment().getParam("time_diff_threshold", 2000).longValue();
            status.countThreshold = toggle.getExperiment().getParam("count_threshold", 5);
        }
        return status;
    }

    /** The 11 memory thresholds of MemoryInfoUtils.isMemoryEnough, as the comma list param "memory_threshold". */
    public static double[] getEskfMemoryThreshold() {
        Toggle toggle = Apollo.getToggle("eskf_min_system");
        String value = toggle.allow() ? toggle.getExperiment().getParam("memory_threshold", "") : "";
        if (value.isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        double[] thresholds = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            thresholds[i] = Double.parseDouble(parts[i].trim());
        }
        return thresholds;
    }

    public static boolean isForceEskfMinSystem() {
        Toggle toggle = Apollo.getToggle("eskf_min_system");
        return toggle.allow() && toggle.getExperiment().getParam("force", 0) == 1;
    }

    public static long getTraceMaxTime() {
        Toggle toggle = Apollo.getToggle("vdr_sensor_trace");
        return toggle.allow() ? toggle.getExperiment().getParam("max_time", 0).longValue() : 0L;
    }
}
