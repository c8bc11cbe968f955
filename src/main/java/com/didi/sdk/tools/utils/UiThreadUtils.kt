package com.didi.sdk.tools.utils

/**
 * 主线程延迟执行，交给 [ThreadUtils.mainHandler]
 */
object UiThreadUtils {

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        ThreadUtils.postDelayed(runnable, delayMillis)
    }
}
