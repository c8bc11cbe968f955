package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.xiaoju.didispeech.client.DriverSpeechServer

/**
 * 语音助手识别任务：开启一次语音识别，并把麦克风的 16k PCM 持续送给识别服务
 */
class AssistantRecognizeTaskImpl(private val callback: IAssistantRecognizeCallback) : IAssistantRecognizeTask {

    private val pcmSendTask = PcmSendTask()
    private var processId: String? = null

    fun build(): IAssistantRecognizeTask {
        init()
        return this
    }

    override fun init(): IRecognizeTask {
        speechServer().setResultListener { id, text -> callback.onRecognizeResult(id, text) }
        return this
    }

    override fun startAsr(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        AppLogger.getInstance().info(VoiceAssistantHelper.TAG, "startAsr processId = $processId")
        this.processId = processId
        speechServer().startRecognize(processId, recognizeTime, recognitionList)
        pcmSendTask.startSendData()
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        pcmSendTask.stopDataSrc()
        speechServer().stopRecognize()
        if (needCallback) {
            callback.onRecognizeCancel(processId)
        }
    }

    override fun release() {
        pcmSendTask.onDestroyTask()
        speechServer().stopRecognize()
        speechServer().setResultListener(null)
    }

    private fun speechServer() = DriverSpeechServer.getInstance(ActivityTracker.getInstance().getContext())
}
