package com.didi.safety.onesdk;

/**
 * Told, on the main thread, how a collection ended.
 */
public interface ResultCallback {
    void onResult(CollectResult result);
}
