/*
 * Builds a scheduled thread pool with maxPoolSize() threads, creating a new one on each call. Its
 * threads are named kf-schedule plus a counter, run at normal priority and report uncaught
 * throwables under the kf-schedule tag.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * 定时线程池
 */
internal object ThreadUtilsSchedulerClosure : () -> ScheduledThreadPoolExecutor {
    override fun invoke(): ScheduledThreadPoolExecutor {
        return createExecutor()
    }

    private fun createExecutor(): ScheduledThreadPoolExecutor {
        // A ScheduledThreadPoolExecutor keeps an unbounded delay queue and never grows past its
        // core size. So onRejected is reached mainly for tasks submitted after shutdown.
        return ScheduledThreadPoolExecutor(
            maxPoolSize(),
            { newThread(it) },
            { r, _ ->
                onRejected(r)
            })
    }

    /**
     * 创建线程
     */
    private fun newThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-schedule${scheduleThreadCounter().getAndIncrement()}"
        ).also {
            it.priority = Thread.NORM_PRIORITY
            it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
                onUncaughtException(thread, throwable)
            }
        }
    }

    /**
     * 线程异常
     */
    private fun onUncaughtException(thread: Thread, throwable: Throwable) {
        Omega.trackError("kf-schedule", throwable)
    }

    /**
     * 任务拒绝
     */
    private fun onRejected(runnable: Runnable) {
        runnable.rejected()
    }
}
