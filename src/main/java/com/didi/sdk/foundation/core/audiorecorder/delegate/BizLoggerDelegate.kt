package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 录音日志：交给业务当前的日志实现
 */
class BizLoggerDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordLogger?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordLogger {

    fun log(message: String) = info(message)

    override fun info(message: String?) {
        supplier()?.info(message)
    }

    override fun error(message: String?, throwable: Throwable?) {
        supplier()?.error(message, throwable)
    }
}
