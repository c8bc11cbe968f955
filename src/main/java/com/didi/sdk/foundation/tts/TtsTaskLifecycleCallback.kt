package com.didi.sdk.foundation.tts

/**
 * TTS 播报任务的生命周期回调
 */
interface TtsTaskLifecycleCallback {

    /** 任务开始播报 */
    fun onTaskStart(taskId: Int)

    /** 任务播报结束（完成或出错） */
    fun onTaskFinish(taskId: Int)
}
