package com.didi.safety.onesdk.listener;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * The detect process's side of the detector's results ({@link DetectResultHandler}).
 */
public abstract class ResultCallback implements DetectResultHandler {
    public abstract void onDetectResult(byte[] data, DetectResultBean detectResult);

    @Override
    public void handleResult(byte[] frame, DetectResultBean result) {
        onDetectResult(frame, result);
    }
}
