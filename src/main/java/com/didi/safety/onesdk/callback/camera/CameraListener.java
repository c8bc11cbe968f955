/*
 * Listener for a camera session's events: start and stop, raw NV21 preview frames together with
 * the Android Camera, readiness with its preview and config, processed frames or sized frame
 * regions, separate failure, error and stop-error paths, and the saved video record with its
 * options.
 */
package com.didi.safety.onesdk.callback.camera;

import android.hardware.Camera;

import com.didi.safety.onesdk.CameraConfig;
import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.core.CameraPreview;
import com.didi.safety.onesdk.process.RecordResult;

public interface CameraListener {
    void onStart();
    void onPreviewFrame(byte[] nv21, Camera camera);
    void onCameraReady(CameraPreview cameraPreview, CameraConfig cameraConfig);
    void onMessage(String msg);
    void onFrame(byte[] imgData);
    void onFrameRegion(byte[] imgData, int width, int height);
    void onStop();
    void onFailure(Throwable t);
    void onError(Exception e);
    void onStopError(Exception e);
    void onVideoSaved(RecordResult record, DetectConfig options);
}
