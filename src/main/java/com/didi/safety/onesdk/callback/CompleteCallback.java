/*
 * Signals completion through a single notification with no arguments.
 */
package com.didi.safety.onesdk.callback;

public interface CompleteCallback {
    void onComplete();
}
