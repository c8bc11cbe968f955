package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * 语音助手识别结果回调
 */
interface IAssistantRecognizeCallback {
    fun onRecognizeResult(processId: String?, text: String?)

    fun onRecognizeCancel(processId: String?)
}
