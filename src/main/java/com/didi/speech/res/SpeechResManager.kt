/*
 * Gives one process-wide entry point for speech resources. init sets up the resource store and the
 * downloader and starts the downloader; the two getters then look up a resource record and ask the
 * downloader for it when its file is absent. The getters use the store and downloader, so init
 * must run before them. A record is returned whether or not its file exists, so callers should
 * check the path themselves.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.DownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.store.TTSRes
import com.didi.speech.res.utils.LogUtils
import java.io.File

class SpeechResManager private constructor() {
    private lateinit var appContext: Context
    fun init(context: Context) {
        appContext = context.applicationContext
        LogUtils.setDebug(true)
        ResStore.getInstance().init(context)
        LogUtils.d("speech res init")
        DownloadManager.getInstance().init(context)
        DownloadManager.getInstance().start()
    }

    /**
     * @param resType 资源类型
     * @param needDownload 是否需要下载，如果资源不存在则下载
     */
    fun getTTSRes(resType: String, needDownload: Boolean = true): TTSRes {
        val startTime = System.currentTimeMillis()
        val ttsRes = ResStore.getInstance().getTTSRes(resType)
        // A download is requested only when the record's file is missing and needDownload is true;
        // an existing file never triggers one.
        if (!File(ttsRes.path).exists() && needDownload) {
            DownloadManager.getInstance().download(resType)
        }
        val endTime = System.currentTimeMillis()
        // The logged time covers the lookup and the download request, not the download itself.
        LogUtils.d(resType + ": get tts res cost:" + (endTime - startTime))
        return ttsRes
    }

    /**
     * @param resType 资源类型
     * @param needDownload 是否需要下载，如果资源不存在则下载
     */
    fun getAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val startTime = System.currentTimeMillis()
        val assistantRes = ResStore.getInstance().getAssistantRes(resType)
        // Same rule as for TTS resources: missing file plus needDownload leads to a download
        // request.
        if (!File(assistantRes.path).exists() && needDownload) {
            DownloadManager.getInstance().download(resType)
        }
        val endTime = System.currentTimeMillis()
        LogUtils.d(resType + ": get assistant res cost:" + (endTime - startTime))
        return assistantRes
    }

    companion object {
        /**
         * The instance is built on first access, and Kotlin's default lazy is synchronized, so all
         * threads share one instance.
         */
        val instance: SpeechResManager by lazy {
            SpeechResManager()
        }
    }
}
