package com.didi.safety.onesdk.listener;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;

/**
 * The detect process's side of the camera's events ({@link CameraEventSink}).
 */
public abstract class CameraInfoCallback implements CameraEventSink {
    public abstract void onCameraInfo(OneSdkCameraInfo info);

    public abstract void onFailure(Exception e);

    @Override
    public void onCameraStarted(OneSdkCameraInfo info) {
        onCameraInfo(info);
    }

    @Override
    public void onCameraError(Exception e) {
        onFailure(e);
    }
}
