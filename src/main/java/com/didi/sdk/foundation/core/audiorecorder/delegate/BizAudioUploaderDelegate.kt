package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 录音分片上传：交给业务当前的上传实现，未接入时按上传出错处理
 */
class BizAudioUploaderDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader {

    override fun upload(url: String?, params: MutableMap<String, Any>?, listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadListener) {
        val uploader = supplier()
        if (uploader == null) {
            listener.onError()
            return
        }
        uploader.upload(url, params, listener)
    }
}
