package com.didi.sdk.tools.utils

/**
 * 主线程 Handler，交给 [ThreadUtils.mainHandler]
 */
object MainHandler {

    fun post(runnable: Runnable) {
        ThreadUtils.post(runnable)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        ThreadUtils.postDelayed(runnable, delayMillis)
    }

    fun remove(runnable: Runnable) {
        ThreadUtils.removeCallbacks(runnable)
    }
}
