package com.didi.sdk.tools.utils

/**
 * 主线程 Handler，交给 [ThreadUtils.mainHandler]
 */
object UiThreadHandler {

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        ThreadUtils.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        ThreadUtils.removeCallbacks(runnable)
    }
}
