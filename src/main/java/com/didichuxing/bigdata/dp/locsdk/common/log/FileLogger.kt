package com.didichuxing.bigdata.dp.locsdk.common.log

import android.content.Context
import java.io.File

/**
 * 定位SDK的文件日志：日志目录在应用的 files/DLS_log 下
 */
class FileLogger private constructor() {
    var logDir: File? = null
        private set

    fun init(context: Context) {
        val dir = File(context.filesDir, "DLS_log")
        if (dir.exists() || dir.mkdirs()) {
            logDir = dir
        }
    }

    companion object {
        private val INSTANCE = FileLogger()

        @JvmStatic
        fun getInstance(): FileLogger = INSTANCE
    }
}
