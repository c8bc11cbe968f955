/*
 * Helpers for downloaded bundle packages: finding the bundle directory under app files, checking a
 * package's MD5, deleting files in the background, getting a URL's extension and unpacking a zip.
 * The MD5 check and the unzip suspend and switch to Dispatchers.IO. deleteFile returns at once and
 * does its work in a GlobalScope coroutine. The top-level lock is shared state that lets only one
 * unzipFile extraction run at a time.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * 解压文件时使用的锁
 */
val lock = Any()

/**
 * @return DRNBundles 目录路径，不存在时先创建
 */
internal fun getDRNBundlesPath(context: Context): String {
    val drnPath = File(context.filesDir, "DRNBundles")
    if (!drnPath.exists()) {
        drnPath.mkdirs()
    }
    return drnPath.absolutePath
}

/**
 * 校验文件的MD5
 * @return 是否校验通过
 */
internal suspend fun checkFileMD5(
    destinationPath: String,
    zipFileName: String,
    destMD5: String
): Boolean {
    return withContext(Dispatchers.IO) {
        val zipFile = File(destinationPath, zipFileName)
        val fileMD5 = MD5Utils.calculateMD5(zipFile)
        DownloadLog.i("md5 = $fileMD5, destMD5 = $destMD5")
        // Plain string equality, so the expected digest must match MD5Utils' output exactly,
        // including letter case.
        fileMD5 == destMD5
    }
}

internal fun deleteFile(filePath: String) {
    // Fire-and-forget: the caller gets no result and cannot wait for the deletion, and failures go
    // to exceptionHandler.
    GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
            DownloadLog.i("删除文件成功， filePath = $filePath")
        } else {
            DownloadLog.i("删除文件不存在， filePath = $filePath")
        }
    }
}

internal fun getFileExtensionFromUrl(url: String): String {
    val fileNameWithExtension = url.substring(url.lastIndexOf('/') + 1)
    val dotIndex = fileNameWithExtension.lastIndexOf('.')
    // With no dot, lastIndexOf gives -1 and the whole last segment is returned, so ".../bundle"
    // gives "bundle", while ".../a.zip" gives "zip".
    return fileNameWithExtension.substring(dotIndex + 1)
}

/**
 * 解压文件 同步方法
 * @param zipFilePath 压缩文件路径
 * @param destinationDirectory 解压路径
 */
internal suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean {
    return withContext(Dispatchers.IO) {
        // The lock is held for the whole extraction, so concurrent calls queue and block their IO
        // threads until it is released.
        synchronized(lock) {
            val fileInputStream = FileInputStream(zipFilePath)
            val zipInputStream = ZipInputStream(fileInputStream)
            try {
                val destDir = File(destinationDirectory)
                if (!destDir.exists()) {
                    destDir.mkdirs()
                }
                // The trailing separator stops a sibling such as "/x/DRN2" from passing the prefix
                // check for "/x/DRN".
                val destDirPath = destDir.canonicalPath + File.separator
                var zipEntry = zipInputStream.nextEntry
                while (zipEntry != null) {
                    val entryName = zipEntry.name
                    val entryFile = File(destDir, entryName)
                    // 防止压缩包内的路径跳出解压目录
                    if (!entryFile.canonicalPath.startsWith(destDirPath)) {
                        // Caught below, so the call returns false, and entries already written
                        // stay on disk.
                        throw IOException("illegal zip entry: $entryName")
                    }
                    if (!zipEntry.isDirectory) {
                        val fileOutputStream = FileOutputStream(entryFile)
                        val buffer = ByteArray(1024)
                        var count = zipInputStream.read(buffer)
                        while (count > 0) {
                            fileOutputStream.write(buffer, 0, count)
                            count = zipInputStream.read(buffer)
                        }
                        fileOutputStream.close()
                    } else {
                        entryFile.mkdirs()
                    }
                    zipInputStream.closeEntry()
                    zipEntry = zipInputStream.nextEntry
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                DownloadLog.w("unzip, " + e.message)
                false
            } finally {
                zipInputStream.close()
                fileInputStream.close()
            }
        }
    }
}
