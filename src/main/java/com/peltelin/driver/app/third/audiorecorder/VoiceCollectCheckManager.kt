/*
 * Holds back the recorder start while OneSdk audio capture is active, behind a remote toggle.
 * voiceCollectIntercept returns true only when the toggle allows it, the recorder is idle and
 * OneSdk is recording. It then logs, tracks status 0, and registers a finish listener that tracks
 * status 1 and calls AudioRecordServingCacheManager.startRecord with the same type. Otherwise it
 * returns false, and the caller starts recording itself.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.didi.safety.onesdk.AudioFinishListener
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordApi
import com.didi.security.onesdk.OneSdkAudioManager

/**
 * 司机端采音限制逻辑管理类
 */
object VoiceCollectCheckManager {

    /**
     * 获取采音检查开关
     */
    private fun getVoiceCollectCheckApolloToggles(): Boolean =
        ToggleManager.getInstance()
            .getToggle("hhdriver_voice_collect_check_logic_control", false)
            .isAllowed()

    /**
     * 监听onesdk采音状态，待onesdk采音结束后，执行录音器录音
     */
    fun voiceCollectIntercept(type: String): Boolean {
        if (!getVoiceCollectCheckApolloToggles()) return false
        //录音器未开始录音，onesdk在录音中，延迟拉起录音
        if (!AudioRecordApi.getInstance().isRecording() && OneSdkAudioManager.isAudioRecording()) {
            AudioRecorderInitHelper.log(
                "AudioRecordServingCacheManager -> serving not recording && onesdk audio is recording, startRecord delay： $type" +
                        "，wait onesdk audio finish, then start record"
            )
            trackEvent(0)
            OneSdkAudioManager.setAudioFinishListener(AudioFinishListener {
                AudioRecorderInitHelper.log("AudioRecordServingCacheManager -> onesdk audio finished, ready start record")
                trackEvent(1)
                AudioRecordServingCacheManager.startRecord(type)
            })
            // True tells the caller that the start now waits on the listener.
            return true
        }
        return false
    }

    /**
     * 打点
     */
    private fun trackEvent(isFinished: Int) {
        val map = HashMap<String, Any>()
        map["voice_collect_finished"] = isFinished
        // Read at tracking time, so on the finish event this shows whether OneSdk is still
        // reported as recording.
        map["voice_collect_status"] = if (OneSdkAudioManager.isAudioRecording()) 1 else 0
        EventTracker.getInstance().track("tech_voice_collect_check", map)
    }

}
