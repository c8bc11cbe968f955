package com.didi.safety.onesdk;

/**
 * The camera as it was opened: its id, preview size and orientation.
 */
public class CameraConfig {
    public int cameraId;
    public int previewWidth;
    public int previewHeight;
    public int displayOrientation;
}
