package com.didi.sdk.tools.utils.audio

import android.content.Context
import android.media.AudioManager

/**
 * 系统声音开关
 */
object SwitchUtils {

    /**
     * 系统是否为静音模式
     */
    fun isSilentMode(context: Context): Boolean {
        return ringerMode(context) == AudioManager.RINGER_MODE_SILENT
    }

    /**
     * 系统是否允许扬声器外放：响铃模式为正常（非静音、非振动）
     */
    fun isSpeakerAllowed(context: Context): Boolean {
        return ringerMode(context) == AudioManager.RINGER_MODE_NORMAL
    }

    private fun ringerMode(context: Context): Int {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return manager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
    }
}
