package com.didi.safety.onesdk.core;

import android.hardware.Camera;

/**
 * The camera whose preview runs, as handed to the listener once it is ready.
 */
public class CameraPreview {
    public final Camera camera;
    public final int width;
    public final int height;

    public CameraPreview(Camera camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }
}
