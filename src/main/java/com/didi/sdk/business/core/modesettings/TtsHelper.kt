package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.VoiceService

/** Speaks a switch's on/off text. */
object TtsHelper {

    fun speak(text: String?, priority: Int) {
        if (!text.isNullOrEmpty()) {
            VoiceService.getInstance().send(text, priority)
        }
    }
}
