/*
 * Builds a single-thread pool for IO work, returning a new ThreadPoolExecutor on each call. Tasks
 * run one at a time in submission order from a queue of 1024. The thread is named kf-io plus a
 * counter, runs at minimum priority and reports uncaught throwables under the kf-io tag.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * IO线程池：单线程，队列容量 1024
 */
internal object ThreadUtilsIoExecutorClosure : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor {
        return createExecutor()
    }

    private fun createExecutor(): ThreadPoolExecutor {
        // Core and max are both 1, so the zero keep-alive never applies. One running task plus
        // 1024 queued ones fill the pool, and the next submission goes to onRejected.
        return ThreadPoolExecutor(
            1,
            1,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(1024),
            {
                newThread(it)
            },
            { r, _ ->
                onRejected(r)
            }
        )
    }

    /**
     * 新线程
     */
    private fun newThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-io${ioThreadCounter().getAndIncrement()}"
        ).also {
            it.priority = Thread.MIN_PRIORITY
            it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
                onUncaughtException(thread, throwable)
            }
        }
    }

    /**
     * 线程异常
     */
    private fun onUncaughtException(thread: Thread, throwable: Throwable) {
        Omega.trackError("kf-io", throwable)
    }

    /**
     * 任务拒绝
     */
    private fun onRejected(runnable: Runnable) {
        runnable.rejected()
    }
}
