/*
 * Builds a general-purpose thread pool, and each call of this function object returns a new
 * ThreadPoolExecutor. Its threads are named kf-executor plus a counter. They run at maximum
 * priority and report uncaught throwables under the kf-executor tag.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 普通线程池
 */
internal object ThreadUtilsExecutorClosure : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor {
        return createExecutor()
    }

    private fun createExecutor(): ThreadPoolExecutor {
        // Threads beyond the core count start only once the 128-slot queue is full. Idle extra
        // threads stop after one second.
        return ThreadPoolExecutor(
            corePoolSize() + 1,
            maxPoolSize(),
            1,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(128),
            {
                newThread(it)
            }, { r, _ ->
                onRejected(r)
            })
    }

    /**
     * create new thread
     */
    private fun newThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-executor${executorThreadCounter().getAndIncrement()}"
        ).also {
            it.priority = Thread.MAX_PRIORITY
            it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
                onUncaughtException(thread, throwable)
            }
        }
    }

    /**
     * can not capture thread exception
     */
    private fun onUncaughtException(thread: Thread, throwable: Throwable) {
        Omega.trackError("kf-executor", throwable)
    }

    /**
     * tasks rejected: run on the caller's thread
     */
    private fun onRejected(runnable: Runnable) {
        // The pool calls this on the submitting thread. So when the queue and all threads are
        // full, the task runs inline and blocks its caller until it finishes.
        runnable.run()
    }
}
