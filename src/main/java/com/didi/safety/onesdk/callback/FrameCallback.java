/*
 * Receives frame notices, either as a short-side size or as raw image bytes.
 */
package com.didi.safety.onesdk.callback;

public interface FrameCallback {
    void onFrame(boolean isSystem, int shortSide);
    void onFrameBytes(byte[] imgData, boolean isSystem);
}
