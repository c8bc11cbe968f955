/*
 * Receives detection output with its image bytes, plus camera details, failures and text messages.
 */
package com.didi.safety.onesdk.callback;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectCallback {
    void onDetectResult(byte[] imgData, DetectResultBean resultBean);
    void onCameraInfo(OneSdkCameraInfo cameraInfo);
    void onFailure(Throwable t);
    void onMessage(String msg);
}
