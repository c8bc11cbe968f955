package com.didi.sdk.tools.utils

/**
 * 线程切换：后台执行 / 抛到主线程，交给 [ThreadUtils]
 */
object ThreadHelper {

    fun runInBackground(runnable: Runnable) {
        ThreadUtils.execute(runnable)
    }

    fun post(runnable: Runnable) {
        ThreadUtils.post(runnable)
    }
}
