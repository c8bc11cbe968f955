package com.didi.safety.onesdk.process;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.core.OneSdkManager;

/**
 * What the running detection was started with, and the least time between two detected frames.
 */
class DetectContext {
    /** Milliseconds between two frames handed to the detector. */
    static volatile long detectInterval = 0;

    static OneSdkParam getInitParams() {
        return OneSdkManager.getSdkParam();
    }
}
