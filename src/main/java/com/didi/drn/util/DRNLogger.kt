package com.didi.drn.util

import android.util.Log
import com.didi.drn.ApplicationProvider

/**
 * DRN 日志：写到 logcat，并交给业务方在 DRNParams 中设置的 logger
 */
object DRNLogger {
    private const val TAG = "DRN"

    fun log(msg: String) {
        log(TAG, msg)
    }

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
        ApplicationProvider.params?.rnLogger?.log("[$tag] $msg")
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
        ApplicationProvider.params?.rnLogger?.log("[$tag] $msg")
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
        ApplicationProvider.params?.rnLogger?.log("[$TAG] $msg")
    }
}
