package com.didiglobal.teemo.network

import android.util.Log

/**
 * Teemo的日志
 */
object Logger2 {
    private const val TAG = "Teemo"

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun log(msg: String) {
        Log.i(TAG, msg)
    }
}
