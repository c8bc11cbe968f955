package com.didi.speech.res.download

import android.content.Context
import android.text.TextUtils
import com.didi.speech.res.config.SpeechResConfig
import com.didi.speech.res.consts.SpeechResMode
import com.didi.speech.res.store.ResStore
import com.didi.speech.res.track.SpeechResTrack
import com.didi.speech.res.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads the speech resources of the config list into the [ResStore]: those of launch mode when started,
 * any other one when it is asked for and absent. A file whose MD5 differs from the config's is dropped.
 */
class DownloadManager private constructor() {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val running: MutableSet<String> = Collections.synchronizedSet(HashSet())
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun start() {
        if (!SpeechResConfig.isDownloadDetectEnabled) {
            return
        }
        SpeechResConfig.downloadResList
            .filter { it.mode == SpeechResMode.MODE_LAUNCH }
            .forEach { download(it) }
    }

    fun download(resType: String) {
        if (!SpeechResConfig.isDownloadDetectEnabled) {
            LogUtils.d("$resType: download disabled")
            return
        }
        val model = SpeechResConfig.downloadResList.firstOrNull { it.resType == resType }
        if (model == null) {
            LogUtils.d("$resType: not in res list")
            return
        }
        download(model)
    }

    private fun download(model: DownloadModel) {
        val target = ResStore.getInstance().getResFile(model)
        if (target.exists() || TextUtils.isEmpty(model.url) || !running.add(model.resType)) {
            return
        }
        executor.execute {
            try {
                val ok = fetch(model, target)
                SpeechResTrack.trackDownloadStatus(model.resType, model.version, if (ok) STATUS_SUCCESS else STATUS_FAIL)
            } finally {
                running.remove(model.resType)
            }
        }
    }

    private fun fetch(model: DownloadModel, target: File): Boolean {
        val tmp = File(target.parentFile, target.name + ".tmp")
        try {
            target.parentFile?.mkdirs()
            val conn = URL(model.url).openConnection() as HttpURLConnection
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    LogUtils.e("${model.resType}: download http ${conn.responseCode}")
                    return false
                }
                conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
            } finally {
                conn.disconnect()
            }
            if (!TextUtils.isEmpty(model.md5) && !model.md5.equals(md5(tmp), ignoreCase = true)) {
                LogUtils.e("${model.resType}: md5 mismatch")
                tmp.delete()
                return false
            }
            val ok = tmp.renameTo(target)
            LogUtils.d("${model.resType}: downloaded to ${target.path} $ok")
            return ok
        } catch (e: Exception) {
            LogUtils.e("${model.resType}: download error $e")
            tmp.delete()
            return false
        }
    }

    private fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 2
        private const val TIMEOUT_MS = 15000
        private val instance = DownloadManager()

        @JvmStatic
        fun getInstance(): DownloadManager = instance
    }
}
