/*
 * Sends info, debug and error messages to Android's log under the fixed tag TheOneExecutors.
 */
package com.didi.sdk.the_one_executors.util

import android.util.Log

object LogUtil2 {

    fun info(msg: String) {
        Log.i("TheOneExecutors", msg)
    }

    fun debug(msg: String) {
        Log.d("TheOneExecutors", msg)
    }

    fun error(msg: String) {
        Log.e("TheOneExecutors", msg)
    }
}
