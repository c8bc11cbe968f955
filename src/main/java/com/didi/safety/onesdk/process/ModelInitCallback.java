/*
 * Handles the result of a model initialisation started by ModelInitRunnable. It first reports the
 * outcome to the process through onDetectFinish. On code 100000 it passes to onModelLoaded, or,
 * when no process instance exists or the SDK is not initialized, only signals MODEL_READY through
 * a DetectProcess accessor. On any other code it may send model info to the bury point and refresh
 * the models for the business type, then signals MODEL_FAILED.
 */
package com.didi.safety.onesdk.process;

import com.didi.safety.onesdk.SdkEvent;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.core.OneSdkManager;
import com.didi.safety.onesdk.common.AccessLogger;
import com.didi.safety.onesdk.common.AlgoModelManager;
import com.didichuxing.alphaonesdk.AlgoManager;

class ModelInitCallback implements AlgoManager.InitCallback {
    final ModelInitRunnable task;

    ModelInitCallback(ModelInitRunnable task) {
        this.task = task;
    }

    @Override
    public void onInit(int i, String str) {
        AccessLogger.logDebug("OneSDK", "模型加载 code : " + i + "  msg : " + str);
        task.process.onDetectFinish(i == 100000, task.modelType, i, str);
        // 100000 is the success code of the model loading
        if (i == 100000) {
            // Without a registered instance or an initialized SDK, only the MODEL_READY event goes
            // out and onModelLoaded is skipped.
            if (DetectProcess.inst == null || !OneSdkManager.isInitialized()) {
                DetectProcess.access$44300(task.process, SdkEvent.MODEL_READY);
                return;
            } else {
                task.process.onModelLoaded(task.buryPointId);
                return;
            }
        }
        // Failure diagnostics need a business type; without SDK params or a bizType, only
        // MODEL_FAILED is sent.
        if (OneSdkManager.getSdkParam() != null && OneSdkManager.getSdkParam().bizType != null) {
            // When reporting is enabled, sends model info JSON built from the code and message to
            // this load's bury point.
            if (ApolloHolder.getReportEnabled()) {
                task.process.getBuryPoint(task.buryPointId).onMessage(AlgoModelManager.getModelInfoJson(task.process.context, i, str));
            }
            // Refreshes models only for business types listed as having models.
            if (ApolloHolder.isModelExistBizType(OneSdkManager.getSdkParam().bizType.toString())) {
                AlgoModelManager.refreshModels(task.process.context, OneSdkManager.getSdkParam().bizType);
            }
        }
        // Reached for every non-success code, after the optional reporting and refresh.
        DetectProcess.access$44300(task.process, SdkEvent.MODEL_FAILED);
    }
}
