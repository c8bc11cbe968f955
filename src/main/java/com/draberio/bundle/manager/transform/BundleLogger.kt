package com.draberio.bundle.manager.transform

import android.util.Log
import com.draberio.bundle.manager.core.TAG

/**
 * bundle 管理模块日志
 */
object BundleLogger {
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
