/*
 * Reports errors at three levels: message only, code plus message, or code, message and detail.
 */
package com.didi.safety.onesdk.callback;

public interface ErrorCallback {
    void onErrorMessage(String msg);
    void onError(int code, String msg);
    void onErrorDetail(int code, String msg, String detail);
}
