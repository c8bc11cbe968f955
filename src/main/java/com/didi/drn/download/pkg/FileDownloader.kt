/*
 * Downloads a file over HTTP and saves it under a given directory, reporting the result as a
 * Boolean. downloadFile builds a Retrofit client for the URL and runs the request synchronously on
 * the IO dispatcher. It passes a successful response body to writeResponseBodyToDisk, which
 * streams it to destinationPath/zipFileName. Server errors, network errors and write errors are
 * logged and returned as false rather than thrown.
 */
package com.didi.drn.download.pkg

import com.didi.drn.download.pkg.api.DownloadApi
import com.didi.drn.download.pkg.utils.DownloadLog
import com.didi.drn.download.pkg.utils.baseUrl
import com.didi.drn.download.pkg.utils.path
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object FileDownloader {
    suspend fun downloadFile(url: String, destinationPath: String, zipFileName: String): Boolean {
        return withContext(Dispatchers.IO) {
            // A new Retrofit client is built on every call, using url.baseUrl() as its base URL
            // and url.path() as the argument to download().
            val downloadCall = Retrofit.Builder()
                .baseUrl(url.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DownloadApi::class.java)
                .download(url.path())

            try {
                // execute() blocks the calling thread, which is why the whole body runs inside
                // withContext(Dispatchers.IO).
                val response = downloadCall.execute()
                if (response.isSuccessful) {
                    return@withContext writeResponseBodyToDisk(response.body(), destinationPath, zipFileName)
                } else {
                    val errorMessage = "服务器响应错误：${response.code()}"
                    DownloadLog.error("DownloadError, $errorMessage")
                    return@withContext false
                }
            } catch (e: Throwable) {
                // Catching Throwable also covers exceptions thrown by writeResponseBodyToDisk
                // outside its own catch, such as the output file failing to open.
                val errorMessage = "下载失败：${e.message}"
                DownloadLog.error("DownloadError, $errorMessage")
                return@withContext false
            }
        }
    }

    private fun writeResponseBodyToDisk(body: ResponseBody?, destinationPath: String, zipFileName: String): Boolean {
        if (body == null) {
            return false
        }

        // Any existing file at this path is overwritten, because FileOutputStream opens it without
        // append.
        val destinationFile = File("$destinationPath/$zipFileName")
        val outputStream = FileOutputStream(destinationFile)
        val inputStream = body.byteStream()
        try {
            val buffer = ByteArray(4096) // 4KB buffer size
            var bytesRead: Int
            // read() returns -1 at end of stream, and only bytesRead bytes are written because the
            // last chunk may fill just part of the buffer.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            // Handle successful download
            DownloadLog.info("DownloadSuccess, 文件下载成功：$destinationPath")
        } catch (e: IOException) {
            // Handle errors during file writing
            val errorMessage = "写入文件错误：${e.message}"
            DownloadLog.error("DownloadError, $errorMessage")
            return false
        } finally {
            outputStream.close()
            inputStream.close()
        }
        return true
    }
}
