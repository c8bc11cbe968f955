/*
 * Receives one detection result bean paired with the image bytes.
 */
package com.didi.safety.onesdk.callback.result;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectResultListener {
    void onDetectResult(byte[] imgData, DetectResultBean resultBean);
}
