/*
 * Sends a download-status event whose fields are the resource type, version and status.
 */
package com.didi.speech.res.track

import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.utils.SpeechTrackUtil

object SpeechResTrack {
    fun trackDownloadStatus(resType:String, version:Int, downloadStatus:Int) {
        // When tracking is disabled, the map is never built and nothing is sent.
        if(SpeechResConfig.isTrackEnabled) {
            val track = HashMap<String, Any>()
            track["res_type"] = resType
            track["res_version"] = version
            track["download_status"] = downloadStatus
            SpeechTrackUtil.trackEvent(SpeechTrackEvents.TECH_SPEECH_RES_DOWNLOAD_STATUS, track)
        }
    }
}
