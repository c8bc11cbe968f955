package com.didi.safety.onesdk.detect;

import com.didi.safety.onesdk.callback.result.DetectResultListener;
import com.didichuxing.alphaonesdk.AlphaSdk;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Runs a preview frame through the loaded detector and hands the frame and its result to the listener; a frame
 * the detector gives no result for is dropped.
 */
public class FrameDetector {
    private final DetectResultListener listener;

    public FrameDetector(DetectResultListener listener) {
        this.listener = listener;
    }

    public void detect(String traceId, byte[] data, int width, int height, int algorithm, String params,
            float threshold, int degree) {
        DetectResultBean result = AlphaSdk.getInstance().detect(data, width, height, degree);
        if (result != null) {
            listener.onDetectResult(data, result);
        }
    }
}
