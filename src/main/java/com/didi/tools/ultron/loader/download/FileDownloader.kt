package com.didi.tools.ultron.loader.download

import com.didi.sdk.logging.LoggerFactory
import com.didi.tools.ultron.loader.util.DigestUtils
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads a file and checks its MD5; a file already there with the right MD5 is not fetched again.
 */
internal object FileDownloader {
    private val logger = LoggerFactory.getLogger("Ultron-FileDownloader")

    data class TaskInfo(val url: String, val file: File, val md5: String)

    fun download(task: TaskInfo): Result<Boolean> {
        if (task.file.exists() && md5Matches(task.file, task.md5)) {
            return Result.success(true)
        }
        val tmp = File(task.file.path + ".tmp")
        return try {
            task.file.parentFile?.mkdirs()
            val conn = URL(task.url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            try {
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("http ${conn.responseCode} for ${task.url}")
                }
                conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
            } finally {
                conn.disconnect()
            }
            if (!md5Matches(tmp, task.md5)) {
                throw IOException("md5 mismatch for ${task.url}")
            }
            if (!tmp.renameTo(task.file)) {
                throw IOException("cannot move ${tmp.path}")
            }
            logger.info("downloaded ${task.url} to ${task.file.path}")
            Result.success(true)
        } catch (e: Exception) {
            logger.error("download failed", e)
            tmp.delete()
            Result.failure(e)
        }
    }

    private fun md5Matches(file: File, md5: String): Boolean {
        return file.inputStream().use { DigestUtils.md5Hex(it) }.equals(md5, ignoreCase = true)
    }
}
