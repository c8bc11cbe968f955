/*
 * Gives callers static access to text-to-speech playback, cancelling a playback task and the
 * driver API URL. The TTService and RequestEnvService instances are fetched lazily on first use
 * and reused afterwards, and each public method forwards straight to them.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TTService
import com.didi.sdk.business.api.TTServiceProvider
import kotlin.jvm.JvmStatic

class SpiDepsApi {
    companion object {
        /**
         * kotlin.lazy defaults to synchronized mode, so getInstance runs at most once even under
         * concurrent first calls.
         */
        private val ttsServiceLazy: Lazy<TTService> = kotlin.lazy {
            TTService.getInstance()
        }

        private val reqEnvLazy: Lazy<RequestEnvService> = kotlin.lazy {
            RequestEnvService.getInstance()
        }

        private fun getTtsService(): TTService {
            return ttsServiceLazy.value
        }

        private fun getReqEnv(): RequestEnvService {
            return reqEnvLazy.value
        }

        /**
         * 播放tts，DMC场景使用
         * @param voiceData 语音数据
         * @param priority  播放优先级
         * @param listener  播放监听器
         * @param msgId     消息ID
         * @param extInfo   扩展信息
         */
        @JvmStatic
        fun playTtsFromDmc(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int, listener: TTServiceProvider.Listener, msgId: String, extInfo: String?) = getTtsService().playTts(voiceData, priority, listener, msgId, extInfo)

        /**
         * 播放tts，行程中场景使用
         * @param voiceData 语音数据
         * @param priority  播放优先级
         * @param listener  播放监听器
         * @param msgId     消息ID
         * @param extInfo   扩展信息
         */
        @JvmStatic
        fun playTtsFromTrip(voiceData: ByteArray, @TTServiceProvider.Priority priority: Int, listener: TTServiceProvider.Listener, msgId: String, extInfo: String?): Int {
            // Unlike playTtsFromDmc, the Int result is declared explicitly and returned unchanged
            // to the caller.
            return getTtsService().playTts(voiceData, priority, listener, msgId, extInfo)
        }

        //取消tts播放
        @JvmStatic
        fun cancelTtsTask(taskId: Int) {
            // Calls getInstance on every cancel instead of reading the cached lazy value.
            TTService.getInstance().cancelTask(taskId)
        }

        /**
         * Returns null whenever RequestEnvService does, with no fallback.
         */
        @JvmStatic
        fun getApiV1DriverUrl(): String? {
            return getReqEnv().getApiV1DriverUrl()
        }
    }
}
