package com.didi.safety.onesdk.preview;

import com.didi.safety.onesdk.callback.result.DetectResultListener;
import com.didi.safety.onesdk.detect.FrameDetector;

/**
 * The frame detector of a prepared detection: runs the preview frames of the camera manager it belongs to.
 */
public class PreviewHandler extends FrameDetector {

    public PreviewHandler(DetectResultListener cameraManager) {
        super(cameraManager);
    }
}
