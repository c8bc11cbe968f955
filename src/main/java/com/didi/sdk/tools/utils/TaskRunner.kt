package com.didi.sdk.tools.utils

/**
 * 后台执行任务，交给 [ThreadUtils] 的线程池
 */
object TaskRunner {

    fun execute(runnable: Runnable) {
        ThreadUtils.execute(runnable)
    }
}
