/*
 * Decides whether a message's text-to-speech announcement is blocked, checking device silent mode,
 * serving state, online state and speaker permission in that order.
 */
package com.peltelin.driver.message

import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.tools.utils.audio.SwitchUtils

class TTSInterceptor : MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor() {
    /**
     * 根据系统设置，判断是否停止TTS语音
     * 1.开启静音模式停止播报
     * 2.非接驾 非在线 不可以使用扬声器，停止播报
     * 3.接驾中的非紧急消息，停止播报
     *
     * @param isEmergencyType 是否为紧急消息
     * @return true 表示停止播报
     */
    override fun isIntercepted(isEmergencyType: Boolean): Boolean {
        // Silent mode blocks every message, emergency ones included.
        if (SwitchUtils.isSilentMode(ActivityTracker.getInstance().appContext)){
            return true
        }
        // 非接驾中（或紧急消息）、关闭在线状态且不可使用扬声器时，禁止播报
        if (!ServingManager.getInstance().isServing || isEmergencyType) {
            if (!CarStatusManager.getInstance().isOnline) {
                if (!SwitchUtils.isSpeakerAllowed(ActivityTracker.getInstance().appContext)
                ) {
                    return true
                }
            }
            // Being online or having the speaker allowed lets playback proceed.
            return false
        }
        return true
    }
}
