package com.didi.sdk.foundation.qrscan.camera3;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * <p>The PreviewFrameHandler class is a Camera Callback designed to receive a preview
 * frame from the Camera and pass it to a Handler.</p>
 */
public final class PreviewFrameHandler implements Camera.PreviewCallback {

    private static final String TAG = "PreviewFrameHandler";

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private Handler handler;
    private int messageWhat;
    private long frameTimestamp;
    private int frameCount;

    /**
     * Sets a Handler to receive the next preview frame.
     *
     * @param handler     The Handler that will receive the preview frame.
     * @param messageCode The code to identify the message that sends the preview frame.
     */
    public void setPreviewHandler(Handler handler, int messageCode) {
        this.handler = handler;
        this.messageWhat = messageCode;
    }

    /**
     * Sends the preview frame extracted from the Camera to the requesting Handler,
     * then clears the Handler so only one frame is delivered per request.
     *
     * @param data   the {@code byte[]} holding the image data from the camera.
     * @param camera the Camera object from which the byte[] is from.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The handler is read and cleared before sending, so each request delivers at most one
        // frame. Later frames go nowhere until a new handler is set.
        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            // The frame bytes travel as the message obj, and messageWhat lets the receiver tell
            // this message apart from others.
            Message message = handler.obtainMessage(this.messageWhat, data);
            message.sendToTarget();
        } else {
            Log.w(TAG, "Got preview callback, but no handler for it");
        }
    }

}
