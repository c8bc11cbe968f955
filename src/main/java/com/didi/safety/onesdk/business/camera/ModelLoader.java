/*
 * Declares a single load step that takes an image result as input.
 */
package com.didi.safety.onesdk.business.camera;

import com.didi.safety.onesdk.callback.ImageCallback;

public interface ModelLoader {
    void load(ImageCallback.ImageResult imageResult);
}
