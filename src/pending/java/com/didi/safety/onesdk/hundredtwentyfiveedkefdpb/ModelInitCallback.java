package com.didi.safety.onesdk.hundredtwentyfiveedkefdpb;

import com.didi.safety.onesdk.SdkEvent;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.util.Logger;
import com.didi.safety.onesdk.util.ModelUtils;
import com.didichuxing.alphaonesdk.AlgoManager;

class ModelInitCallback implements AlgoManager.InitCallback {
    final ModelInitRunnable task;

    ModelInitCallback(ModelInitRunnable task) {
        this.task = task;
    }

    @Override
    public void onInit(int i, String str) {
        Logger.logDebug("OneSDK", "模型加载 code : " + i + "  msg : " + str);
        task.process.onDetectFinish(i == 100000, task.modelType, i, str);
        // 100000 is the success code of the model loading
        if (i == 100000) {
            if (DetectProcess.inst == null || !OneSdk.isInitialized()) {
                DetectProcess.access$44300(task.process, SdkEvent.MODEL_READY);
                return;
            } else {
                task.process.onModelLoaded(task.buryPointId);
                return;
            }
        }
        if (OneSdk.getSdkParam() != null && OneSdk.getSdkParam().bizType != null) {
            if (ApolloHolder.isLogEnabled()) {
                task.process.getBuryPoint(task.buryPointId).onMessage(ModelUtils.getModelInfoJson(task.process.context, i, str));
            }
            if (ApolloHolder.isModelExistBizType(OneSdk.getSdkParam().bizType.toString())) {
                ModelUtils.refreshModels(task.process.context, OneSdk.getSdkParam().bizType);
            }
        }
        DetectProcess.access$44300(task.process, SdkEvent.MODEL_FAILED);
    }
}
