package com.didi.speech.res.download

import com.didi.speech.res.consts.SpeechResMode

/**
 * One speech resource of the download list (Apollo "Android_detect_res_download" / resList).
 */
data class DownloadModel(
    val resType: String = "",
    val version: Int = 0,
    val url: String = "",
    val md5: String? = null,
    val mode: Int = SpeechResMode.MODE_DEFAULT
)
