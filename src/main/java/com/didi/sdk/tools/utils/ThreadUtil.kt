package com.didi.sdk.tools.utils

/**
 * 主线程执行，交给 [ThreadUtils]
 */
object ThreadUtil {

    fun runOnMain(runnable: Runnable) {
        ThreadUtils.postToMain(runnable)
    }
}
