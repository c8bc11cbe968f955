package com.didi.sdk.tools.utils

import java.util.concurrent.ScheduledFuture

/**
 * 定时任务，交给 [ThreadUtils] 的定时线程池
 */
object ScheduledTasks {

    /**
     * 延迟 initialDelay 毫秒后，每 period 毫秒执行一次；返回的 Future 用于取消
     */
    fun schedule(runnable: Runnable, initialDelay: Long, period: Long): ScheduledFuture<*> {
        return ThreadUtils.schedule(runnable, initialDelay, period)
    }
}
