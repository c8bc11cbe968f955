/*
 * Holds one process-wide TextToSpeechSynthesizer that the first play call builds lazily from the
 * application context stored by init, so init must run first. A lifecycle callback set at any time
 * is kept and handed to the engine, whether the engine exists yet or is created later. Cancel and
 * release turn engine exceptions into a null result.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback

/**
 * TTS引擎接口实现类
 */
object TtsPlayer {

    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener: TtsTaskLifecycleCallback? = null
    private lateinit var mContext: Context

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    fun play(text: String, taskId: Int, listener: Listener): Boolean {
        if (mSpeechEngine == null) {
            mSpeechEngine = TextToSpeechSynthesizer(mContext)
            mSpeechEngine?.setTaskLifecycleListener(this.mListener)
        }
        return mSpeechEngine!!.play(text, taskId, listener)
    }

    fun cancel(taskId: Int): Int? {
        // The result is null both when no engine exists yet and when cancel throws.
        return runCatching { mSpeechEngine?.cancel(taskId) }.getOrNull()
    }

    fun release(): Unit? {
        return runCatching {
            mSpeechEngine?.release()
        }.getOrNull()
    }
    fun setTaskLifecycleListener(callback: TtsTaskLifecycleCallback?){
        mListener = callback
        mSpeechEngine?.setTaskLifecycleListener(this.mListener)
    }

    interface Listener {
        /**
         * 语音合成器发现一个新的播放片段已经播放完毕
         */
        fun onNewSegmentComplete(id: Int)

        /**
         * 消息异常，尚未播放播报
         */
        fun onSegmentError(id: Int)

        /**
         * 语音合成器出现error
         */
        fun onTTSPlayerError(id: Int)
    }
}
