/*
 * Starts model initialisation for one model type through a DetectProcess accessor and passes a
 * ModelInitCallback that reads this runnable's process, modelType and buryPointId. If starting
 * throws, it reports a failed finish with code 0 and an "initAlgo:" message, then signals
 * MODEL_FAILED, like the callback's failure path.
 */
package com.didi.safety.onesdk.process;

import com.didi.safety.onesdk.SdkEvent;

class ModelInitRunnable implements Runnable {
    final DetectProcess process;
    final int modelType;
    final int buryPointId;

    ModelInitRunnable(DetectProcess process, int modelType, int buryPointId) {
        this.process = process;
        this.modelType = modelType;
        this.buryPointId = buryPointId;
    }

    @Override
    public void run() {
        try {
            DetectProcess.access$29200(process, modelType, new ModelInitCallback(this));
        } catch (Throwable throwable) {
            process.onDetectFinish(false, modelType, 0, "initAlgo:" + throwable);
            DetectProcess.access$44300(process, SdkEvent.MODEL_FAILED);
        }
    }
}
