package com.didi.common.orientation;

/**
 * Callback interface for receiving orientation changes.
 */
public interface OrientationCallback {
    /**
     * Called when orientation changes.
     * @param azimuth horizontal rotation in degrees
     * @param pitch forward/backward tilt
     * @param roll left/right tilt
     */
    void onOrientation(float azimuth, float pitch, float roll);
}
