package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * TTS 播报：交给业务当前的 TTS 实现
 */
class BizTtsServiceDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?
) : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService {

    override fun playTts(text: String) {
        supplier()?.playTts(text)
    }

    override fun addTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        supplier()?.addTtsListener(listener)
    }

    override fun removeTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        supplier()?.removeTtsListener(listener)
    }
}
