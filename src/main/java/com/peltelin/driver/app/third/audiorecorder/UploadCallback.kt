package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * With a null listener, results and errors are both dropped.
 */
class UploadCallback(private val listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadListener?) : NetRequestCallback<AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse> {
    override fun onReceiveResponse(id: String?, result: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse) {
        onUploadSuccess(id, result)
    }

    /**
     * The id and error response are discarded; the listener only learns that the upload failed.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        listener?.onError()
    }

    fun onUploadSuccess(id: String?, result: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse) {
        listener?.onResult(result)
    }
}
