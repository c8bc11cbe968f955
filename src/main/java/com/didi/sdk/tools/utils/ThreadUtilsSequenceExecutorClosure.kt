/*
 * Builds a single-thread executor whose unbounded queue runs tasks strictly in submission order,
 * creating a new one on each call. Its thread is named kf-sequence plus a counter, runs at normal
 * priority and reports uncaught throwables under the kf-sequence tag. No rejection handler is
 * passed, so submissions after shutdown throw RejectedExecutionException.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.omega.sdk.Omega
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 单线程池：任务串行执行
 */
internal object ThreadUtilsSequenceExecutorClosure : () -> ExecutorService {
    override fun invoke(): ExecutorService {
        return createExecutor()
    }

    private fun createExecutor(): ExecutorService {
        return Executors.newSingleThreadExecutor {
            newThread(it)
        }
    }

    /**
     * 新线程
     */
    private fun newThread(runnable: Runnable): Thread {
        return Thread(
            runnable,
            "kf-sequence${sequenceThreadCounter().getAndIncrement()}"
        ).also {
            it.priority = Thread.NORM_PRIORITY
            it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
                onUncaughtException(thread, throwable)
            }
        }
    }

    /**
     * 未捕获线程异常
     */
    private fun onUncaughtException(thread: Thread, throwable: Throwable) {
        Omega.trackError("kf-sequence", throwable)
    }
}
