/*
 * Reports a crash-monitor result for a named thread as an Omega event, together with the device
 * model and the current wall-clock time. Each report is gated by a sample rate that is read once
 * from an Apollo toggle and cached for the life of the process. reportEvent is synchronized, so
 * that first lazy read runs under the class lock. The three thread-name constants serve as the
 * parameter key in the event.
 */
package com.didi.flp.v2.monitor;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * crash监控omega上报
 */
public class CrashMonitorReporter {
    public static final String internalThread = "flp_internal_thread";
    public static final String v3WorkThread = "flp_v3_work_thread";
    public static final String eskfWorkThread = "eskf_work_thread";

    private static final String eventName = "pub_loc_crash_monitor_bt";
    private static final String uploadControlKey = "loc_crash_monitor_omega_upload_control";
    private static final String sampleKey = "sample";
    private static final int unsetValue = -1;
    private static final int notSampledState = 0;
    /**
     * Holds -1 until the first check. After that it holds the configured rate, or 0 when the
     * toggle is off or the parameter is absent, and the value is never re-read.
     */
    private static int sampleState = unsetValue;

    private static boolean isSampled() {
        if (unsetValue == sampleState) {
            // apollo配置获取到采样率
            IToggle apolloConfig = Apollo.getToggle(uploadControlKey);
            if (apolloConfig.allow()) {
                sampleState = apolloConfig.getExperiment().getParam(sampleKey, notSampledState);
            } else {
                sampleState = notSampledState;
            }
        }
        // A rate of 0 rejects every report. Any other value goes to SampleDecider, where it counts
        // in thousandths.
        if (notSampledState == sampleState || unsetValue == sampleState) {
            return false;
        }

        // 采样计算
        return SampleDecider.shouldSample(sampleState);
    }

    /**
     * 上报内容
     */
    public static synchronized void reportEvent(String threadName, String crashMonitorResult) {
       // 采样是否通过，不通过直接返回
       if (!isSampled()) {
          return;
       }

       // 通过
       Map<String, Object> params = new HashMap<>();
       // The thread name is the key, so each event carries exactly one thread's result.
       params.put(threadName, crashMonitorResult);

       // device_model
       params.put("device_model", SafeCollector.getModel());

       // 上传客户端的当前时间
       params.put("sys_time_stamp_ms", System.currentTimeMillis());

       // track
       OmegaSDK.trackEvent(eventName, params);
    }
}
