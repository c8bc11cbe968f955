/*
 * Declares two ways to start a camera: a plain start, or one given a file result.
 */
package com.didi.safety.onesdk.business.camera;

import com.didi.safety.onesdk.callback.FilesCallback;

public interface CameraController {
    void start();
    void startWithCallback(FilesCallback.FileResult fileResult);
}
