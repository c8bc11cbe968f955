package com.didi.safety.onesdk.report;

import com.didi.safety.onesdk.core.OneSdkManager;

import java.util.Map;

/** The common parameters of the SDK's Omega events, and the frame timing of the running detection. */
public class ReportUtils {
    /** When the last detected frame came (-1: none since the detection was reset). */
    public static long lastFrameTime = -1L;

    public static Map<String, Object> buildCommonParams(Map<String, Object> params) {
        return OneSdkManager.buildCommonParams(params);
    }
}
