/*
 * Connects the capture activity to the camera preview interface. It keeps the camera id, zoom
 * factor and focus distance, restores them from a Bundle in the constructor, and writes them back
 * in saveState. It creates a PreviewOverlay and passes drawing, visibility, reset and
 * capture-finished events to it. Most other callbacks do nothing or return fixed answers:
 * continuous focus on, no video, no face detection, timer "0", an empty resolution and no
 * preferred preview size.
 */
package com.didi.sdk.foundation.qrscan.camera3;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.PreviewInterface;
import com.didi.sdk.foundation.qrscan.camera3.ui.PreviewOverlay;

public class PreviewInterfaceImpl implements PreviewInterface {
    private static final String TAG = "MyApplicationInterface";

    private final CaptureExtendActivity activity;
    private final PreviewOverlay uiController;
    /**
     * Read and cleared only in onCaptureFinished, together with the activity's flash.
     */
    private boolean flashOn;

    /**
     * The camera id, zoom and focus keep these zero defaults when there is no saved state.
     */
    private int cameraId = 0;

    private int zoomFactor = 0;

    private float focusDistance = 0.0f;

    public PreviewInterfaceImpl(final CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.uiController = new PreviewOverlay(activity);

        // A missing key falls back to the same zero default as the field initialiser, so a partial
        // Bundle leaves those values unchanged.
        if (savedInstanceState != null) {
            // restore the values written by saveState()
            this.cameraId = savedInstanceState.getInt("cameraId", 0);

            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            this.focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    /**
     * Writes under the exact keys the constructor reads; the Bundle passed in must not be null.
     */
    public void saveState(Bundle state) {
        state.putInt("cameraId", this.cameraId);
        state.putInt("zoom_factor", this.zoomFactor);
        state.putFloat("focus_distance", this.focusDistance);
    }

    public void releaseUi() {
        if (this.uiController != null) {
            this.uiController.release();
        }
    }

    public PreviewOverlay getUiController() {
        return this.uiController;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public void onPreviewFailed() {
    }

    @Override
    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public float getFocusDistance() {
        return this.focusDistance;
    }

    @Override
    public void onCameraClosed() {
        // Closing and releasing the camera both clear the overlay in the same way.
        this.uiController.reset();
    }

    @Override
    public void setOverlayVisible(boolean show) {
        this.uiController.setVisible(show);
    }

    @Override
    public String getResolutionPref(boolean using_front_camera) {
        // Front and back cameras get the same empty string.
        return "";
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public boolean isContinuousFocusEnabled() {
        return true;
    }

    @Override
    public boolean isVideoPref() {
        return false;
    }

    @Override
    public void setFlash(boolean flash_on) {
    }

    @Override
    public void onCameraSetup() {
    }

    @Override
    public void onCameraError() {
    }

    @Override
    public void onCaptureFinished(boolean take_photo, boolean is_test) {
        // Only when no photo was taken and the flash is on does it turn the activity's flash off
        // and clear the flag, so a later call won't repeat it. The overlay is told in every case.
        if (!take_photo && this.flashOn) {
            this.activity.setFlashOn(false);
            this.flashOn = false;
        }
        this.uiController.onCaptureFinished(take_photo);
    }

    @Override
    public void onCameraReleased() {
        this.uiController.reset();
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setZoomFactor(int zoom_value) {
        // Stored and saved by saveState, but no getter in this class returns it.
        this.zoomFactor = zoom_value;
    }

    @Override
    public void setFocusDistance(float focus_distance) {
        this.focusDistance = focus_distance;
    }

    @Override
    public void showToast(String toast, boolean is_video) {
    }

    @Override
    public void setLockRepeat(int lock_repeat) {
    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        this.uiController.draw(canvas);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public boolean isFaceDetectionEnabled() {
        return false;
    }

    @Override
    public String getTimerPref() {
        return "0";
    }

    @Override
    public Pair<Integer, Integer> getPreferredPreviewSize() {
        // Returns null, so callers get no preferred size.
        return null;
    }
}
