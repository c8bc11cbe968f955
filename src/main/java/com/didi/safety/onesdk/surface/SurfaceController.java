package com.didi.safety.onesdk.surface;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.didi.safety.onesdk.SdkCallback;
import com.didi.safety.onesdk.callback.EventTracker;
import com.didi.safety.onesdk.process.CameraPreviewManager;
import com.didi.safety.onesdk.legacy.CameraController;

/**
 * The camera of a prepared detection, shown in its GL preview view; paused with the page.
 */
public class SurfaceController extends CameraController {
    private CameraPreviewManager cameraManager;

    public SurfaceController(Context context, GLSurfaceView surfaceView, SdkCallback sdkCallback, EventTracker tracker) {
        super(context, surfaceView, sdkCallback, tracker);
    }

    public void setCameraManager(CameraPreviewManager cameraManager) {
        this.cameraManager = cameraManager;
        setCallback(cameraManager);
    }

    public void pause() {
        if (surfaceView != null) {
            surfaceView.onPause();
        }
        pausePreview();
    }

    public void stopPreview() {
        pausePreview();
    }
}
