package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音埋点：带上公共参数后交给业务当前的埋点实现
 */
class BizEventTrackerDelegate(
    private val supplier: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordEventTracker?
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioRecordEventTracker {

    private val commonParams = ConcurrentHashMap<String, Any>()

    fun setTrackerConfig(config: Map<String, Any?>?) {
        commonParams.clear()
        config?.forEach { (key, value) -> if (value != null) commonParams[key] = value }
    }

    fun initTracker(config: Any?) {
        track("tech_audio_record_init", mutableMapOf("config" to config.toString()))
    }

    override fun track(eventId: String, params: MutableMap<String, Any>?) {
        val all = HashMap<String, Any>(commonParams)
        params?.let { all.putAll(it) }
        supplier()?.track(eventId, all)
    }
}
