/*
 * Gives callers one entry point for creating recognize tasks and audio sources, and for driving a
 * task's start, cancel and release calls. Each perform method accepts a null task and then does
 * nothing.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTaskImpl

                                  object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    fun createAssistantRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // Each call builds a new task bound to the given callback.
        return AssistantRecognizeTaskImpl(callback).build()
    }

    fun createAudioSource(): IVoiceDataSource? {
        // Null when the audio recorder reports it is unavailable.
        return DefaultAudioSource.create()
    }

    fun performStartAsr(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // The arguments pass through unchanged and in the same order.
        task?.startAsr(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    fun performCancelTask(task: IRecognizeTask?, needCallback: Boolean) {
        task?.cancelRecognizeTask(needCallback)
    }

    fun performRelease(task: IRecognizeTask?) {
        task?.release()
    }
}
