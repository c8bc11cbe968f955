package com.didi.drn.download.pkg.utils

import android.util.Log
import com.didi.drn.download.pkg.TAG

/**
 * bundle 下载日志
 */
object DownloadLog {
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }
}
