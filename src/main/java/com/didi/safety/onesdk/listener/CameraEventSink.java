package com.didi.safety.onesdk.listener;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;

/**
 * Told when the camera has started (with what it reports of itself), failed, or has a message.
 */
public interface CameraEventSink {
    void onCameraStarted(OneSdkCameraInfo info);

    void onCameraError(Exception e);

    void onMessage(String msg);
}
