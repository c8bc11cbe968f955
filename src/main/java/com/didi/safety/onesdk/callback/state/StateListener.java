/*
 * Signals readiness, and separately a success or failure outcome.
 */
package com.didi.safety.onesdk.callback.state;

public interface StateListener {
    void onReady();
    void onResult(boolean success);
}
