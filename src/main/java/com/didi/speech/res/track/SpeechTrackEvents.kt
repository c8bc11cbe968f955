/*
 * Holds the event name under which speech resource download status is sent.
 */
package com.didi.speech.res.track

object SpeechTrackEvents {
    const val TECH_SPEECH_RES_DOWNLOAD_STATUS = "tech_speech_res_download_status"
}
