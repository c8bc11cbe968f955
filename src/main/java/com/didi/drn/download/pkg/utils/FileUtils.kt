package com.didi.drn.download.pkg.utils

import android.content.Context

/**
 * 下载链使用的文件操作，交给 FileUtilsKt.kt 中的实现
 */
object FileUtils {
    fun getDRNBundlesPath(context: Context): String = com.didi.drn.download.pkg.utils.getDRNBundlesPath(context)

    suspend fun checkFileMD5(filePath: String, fileName: String, md5: String?): Boolean =
        md5 != null && com.didi.drn.download.pkg.utils.checkFileMD5(filePath, fileName, md5)

    suspend fun unzipFile(zipFilePath: String, destinationDirectory: String): Boolean =
        com.didi.drn.download.pkg.utils.unzipFile(zipFilePath, destinationDirectory)

    fun deleteFile(filePath: String) = com.didi.drn.download.pkg.utils.deleteFile(filePath)
}
