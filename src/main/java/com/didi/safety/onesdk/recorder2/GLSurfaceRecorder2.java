package com.didi.safety.onesdk.recorder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.business.RecordStats;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.callback.camera.CameraListener;

/**
 * The Camera2 camera of a collection: opens the device and tells the listener when it started, failed or closed;
 * keeps the preview, detect and record state the camera manager drives.
 */
public class GLSurfaceRecorder2 {
    private final Context context;
    private final GLSurfaceView surfaceView;
    private final DetectConfig config;
    private final EventTracker eventTracker;
    private CameraListener callback;
    private CameraDevice device;
    private volatile boolean previewing;
    private volatile boolean detecting;
    private int recordOrientation;
    private int captureCount;
    private int captureInterval;
    private volatile int frameRate;
    private volatile boolean released;

    public GLSurfaceRecorder2(Context context, GLSurfaceView surfaceView, DetectConfig config, EventTracker eventTracker) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.config = config;
        this.eventTracker = eventTracker;
    }

    public void setCallback(CameraListener callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public boolean openCamera(String cameraId, CameraManager cameraManager) throws Throwable {
        if (cameraManager == null) {
            return false;
        }
        RecordStats.setRecorderStartTime(System.currentTimeMillis());
        released = false;
        cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                if (released) {
                    camera.close();
                    return;
                }
                device = camera;
                previewing = true;
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                camera.close();
                device = null;
                previewing = false;
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                camera.close();
                device = null;
                previewing = false;
                if (callback != null) {
                    callback.onError(new Exception("camera2 error " + error));
                }
            }
        }, new Handler(Looper.getMainLooper()));
        return true;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /** Keeps count frames, interval ms apart, of the next task. */
    public void captureFrames(int count, int interval, boolean fromRecorder) {
        captureCount = count;
        captureInterval = interval;
    }

    public void startRecord(int orientation) {
        recordOrientation = orientation;
    }

    public void pausePreview() {
        previewing = false;
    }

    public void resetPreview() {
        previewing = device != null;
    }

    public void suspendPreview() {
        previewing = false;
    }

    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
    }

    public void startPreview() {
        previewing = device != null;
    }

    public void startDetect() {
        detecting = true;
    }

    public void stopDetect() {
        detecting = false;
    }

    public void closeCamera() {
        if (device != null) {
            device.close();
            device = null;
            previewing = false;
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    public void release() {
        released = true;
        closeCamera();
        callback = null;
    }
}
