package com.didi.safety.onesdk.listener;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * Takes the detector's result of a frame.
 */
public interface DetectResultHandler {
    void handleResult(byte[] frame, DetectResultBean result);
}
