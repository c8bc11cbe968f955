package com.didi.safety.onesdk.legacy;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.WindowManager;

import com.didi.safety.onesdk.DetectConfig;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.callback.camera.CameraListener;

/**
 * The legacy (android.hardware.Camera) camera of a collection: opens the camera, runs its preview into a texture
 * and hands every preview frame to the listener, counting the frame rate.
 */
public class CameraController {
    protected final Context context;
    protected final GLSurfaceView surfaceView;
    protected final DetectConfig config;
    protected final EventTracker eventTracker;
    protected CameraListener callback;

    private Camera camera;
    private int cameraId;
    private Camera.CameraInfo cameraInfo;
    private int displayOrientation;
    private SurfaceTexture texture;
    private volatile boolean previewing;
    private volatile boolean detecting;
    private int recordOrientation;
    private int frameCount;
    private long frameWindowStart;
    private volatile int frameRate;

    public CameraController(Context context, GLSurfaceView surfaceView, DetectConfig config, EventTracker eventTracker) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.config = config;
        this.eventTracker = eventTracker;
    }

    public void setCallback(CameraListener callback) {
        this.callback = callback;
    }

    /** Opens the camera (0 back, 1 front) and starts its preview; previewMode is the preview size index to prefer. */
    public boolean openCamera(int cameraId, int previewMode) throws Throwable {
        this.cameraId = cameraId;
        camera = Camera.open(cameraId);
        if (camera == null) {
            return false;
        }
        cameraInfo = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, cameraInfo);
        } catch (Throwable t) {
            cameraInfo = null;
        }
        displayOrientation = computeDisplayOrientation();
        camera.setDisplayOrientation(displayOrientation);
        texture = new SurfaceTexture(0);
        camera.setPreviewTexture(texture);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                countFrame();
                if (callback != null) {
                    callback.onPreviewFrame(data, cam);
                }
            }
        });
        startPreview();
        if (callback != null) {
            callback.onStart();
        }
        return true;
    }

    private void countFrame() {
        long now = System.currentTimeMillis();
        if (now - frameWindowStart >= 1000) {
            frameRate = frameCount;
            frameCount = 0;
            frameWindowStart = now;
        }
        frameCount++;
    }

    private int computeDisplayOrientation() {
        int degrees = getScreenOrientation();
        if (cameraInfo == null) {
            return (90 - degrees + 360) % 360;
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isReady() {
        return camera != null && previewing;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void pausePreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void resetPreview() {
        pausePreview();
        startPreview();
    }

    public void suspendPreview() {
        pausePreview();
    }

    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
        if (camera != null && previewing) {
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void toggleTorch() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        boolean on = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /** Starts recording the next task, its video turned by the given degrees. */
    public void startRecord(int orientation) {
        recordOrientation = orientation;
    }

    public int getRecordOrientation() {
        return recordOrientation;
    }

    public void reportResult(String message, String code, int index, int height) {
        if (callback != null) {
            callback.onMessage(code + ":" + message + "@" + index + "/" + height);
        }
    }

    public void startDetect() {
        detecting = true;
    }

    public void stopDetect() {
        detecting = false;
    }

    public boolean isDetecting() {
        return detecting;
    }

    public void closeCamera() {
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                pausePreview();
                camera.release();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onStopError(e);
                }
            }
            camera = null;
            if (callback != null) {
                callback.onStop();
            }
        }
    }

    public void release() {
        closeCamera();
        if (texture != null) {
            texture.release();
            texture = null;
        }
        callback = null;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    /** The screen's rotation in degrees. */
    public int getScreenOrientation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm != null ? wm.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
