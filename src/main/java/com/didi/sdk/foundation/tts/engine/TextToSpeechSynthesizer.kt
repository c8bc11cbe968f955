package com.didi.sdk.foundation.tts.engine

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.didi.sdk.foundation.tts.SpiDepsApi
import com.didi.sdk.foundation.tts.TtsTaskLifecycleCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * 系统 TextToSpeech 合成播报：引擎就绪前的文本先排队，就绪后按序播报。
 */
class TextToSpeechSynthesizer(context: Context) {

    private val listeners = ConcurrentHashMap<Int, TtsPlayer.Listener>()
    private val pending = ArrayList<Pair<String, Int>>()
    private var lifecycleListener: TtsTaskLifecycleCallback? = null
    @Volatile
    private var ready = false
    @Volatile
    private var failed = false

    private val tts: TextToSpeech = TextToSpeech(context.applicationContext) { status -> onInit(status) }

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                lifecycleListener?.onTaskStart(utteranceId.toInt())
            }

            override fun onDone(utteranceId: String) {
                val id = utteranceId.toInt()
                lifecycleListener?.onTaskFinish(id)
                listeners.remove(id)?.onNewSegmentComplete(id)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                val id = utteranceId.toInt()
                lifecycleListener?.onTaskFinish(id)
                listeners.remove(id)?.onTTSPlayerError(id)
            }

            override fun onStop(utteranceId: String, interrupted: Boolean) {
                val id = utteranceId.toInt()
                lifecycleListener?.onTaskFinish(id)
                listeners.remove(id)?.onTTSPlayerError(id)
            }
        })
    }

    private fun onInit(status: Int) {
        val queued: List<Pair<String, Int>>
        synchronized(pending) {
            ready = status == TextToSpeech.SUCCESS
            failed = !ready
            queued = ArrayList(pending)
            pending.clear()
        }
        SpiDepsApi.logDebug("TextToSpeech init status=$status, queued=${queued.size}")
        for ((text, taskId) in queued) {
            if (ready) speak(text, taskId) else listeners.remove(taskId)?.onTTSPlayerError(taskId)
        }
    }

    fun setTaskLifecycleListener(listener: TtsTaskLifecycleCallback?) {
        lifecycleListener = listener
    }

    fun play(text: String, taskId: Int, listener: TtsPlayer.Listener): Boolean {
        if (text.isEmpty()) {
            listener.onSegmentError(taskId)
            return false
        }
        if (failed) {
            listener.onTTSPlayerError(taskId)
            return false
        }
        listeners[taskId] = listener
        synchronized(pending) {
            if (!ready) {
                pending.add(text to taskId)
                return true
            }
        }
        return speak(text, taskId)
    }

    private fun speak(text: String, taskId: Int): Boolean {
        val result = tts.speak(text, TextToSpeech.QUEUE_ADD, null, taskId.toString())
        if (result != TextToSpeech.SUCCESS) {
            listeners.remove(taskId)?.onSegmentError(taskId)
            return false
        }
        return true
    }

    fun cancel(taskId: Int): Int {
        synchronized(pending) {
            pending.removeAll { it.second == taskId }
        }
        listeners.remove(taskId) ?: return TextToSpeech.ERROR
        return tts.stop()
    }

    fun release() {
        listeners.clear()
        tts.shutdown()
    }
}
