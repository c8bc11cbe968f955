/*
 * Holds five status codes and the float thresholds for distance, image quality, face size and
 * pose, eye and mouth openness, and exposure.
 */
package com.didi.safety.onesdk.config;

public class CameraParams {
    /**
     * Codes run from idle (0) through loading and ready to failed (3) and finished (4); nothing
     * here enforces the order between them.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_READY = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_FINISHED = 4;


    public float distanceMax;

    public float sharpnessMin;
    public float brightnessMin;
    public float blurMax;
    public float noiseMax;

    public float faceAreaMin;
    public float faceAreaMax;
    public float faceWidthMin;
    public float faceWidthMax;
    public float yawThreshold;
    public float pitchThreshold;
    public float rollThreshold;

    public float eyeOpenMin;
    public float mouthOpenMax;
    public float exposureMin;
}
