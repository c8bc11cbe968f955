package com.didi.speech.res.store

import android.content.Context
import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.consts.SpeechResFile
import com.didi.speech.res.download.DownloadModel
import java.io.File

/**
 * Where each speech resource lives: <files>/speech_res/<resType>/<version>/<file name of its url>.
 * A new version in the config gives a new path, so the old file no longer counts as present.
 */
class ResStore private constructor() {
    private lateinit var rootDir: File

    fun init(context: Context) {
        rootDir = File(context.applicationContext.filesDir, SpeechResFile.RES_ROOT_DIR)
        rootDir.mkdirs()
    }

    fun getModel(resType: String): DownloadModel {
        return SpeechResConfig.downloadResList.firstOrNull { it.resType == resType } ?: DownloadModel(resType)
    }

    fun getResFile(model: DownloadModel): File {
        val name = model.url.substringAfterLast('/').substringBefore('?').ifEmpty { model.resType }
        return File(File(File(rootDir, model.resType), model.version.toString()), name)
    }

    fun getTTSRes(resType: String): TTSRes {
        val model = getModel(resType)
        return TTSRes(resType, model.version, getResFile(model).absolutePath)
    }

    fun getAssistantRes(resType: String): AssistantRes {
        val model = getModel(resType)
        return AssistantRes(resType, model.version, getResFile(model).absolutePath)
    }

    companion object {
        private val instance = ResStore()

        @JvmStatic
        fun getInstance(): ResStore = instance
    }
}
