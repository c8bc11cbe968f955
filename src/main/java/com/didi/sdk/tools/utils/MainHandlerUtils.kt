package com.didi.sdk.tools.utils

/**
 * 主线程轮询：延迟时间校正 + 主线程 Handler（交给 [ThreadUtils.mainHandler]）
 */
object MainHandlerUtils {

    /** 服务端未下发（<= 0）时的轮询间隔 */
    private const val DEFAULT_DELAY_MILLIS = 5000L

    /** 轮询间隔下限，避免过于频繁的请求 */
    private const val MIN_DELAY_MILLIS = 1000L

    fun adjustDelay(delayMillis: Long): Long {
        if (delayMillis <= 0) {
            return DEFAULT_DELAY_MILLIS
        }
        return Math.max(delayMillis, MIN_DELAY_MILLIS)
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long?) {
        ThreadUtils.postDelayed(runnable, adjustDelay(delayMillis ?: 0))
    }

    fun removeCallbacks(runnable: Runnable) {
        ThreadUtils.removeCallbacks(runnable)
    }
}
