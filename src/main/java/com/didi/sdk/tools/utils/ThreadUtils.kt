package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

private val ioCounter = AtomicInteger(1)
private val executorCounter = AtomicInteger(1)
private val scheduleCounter = AtomicInteger(1)
private val sequenceCounter = AtomicInteger(1)

internal fun ioThreadCounter(): AtomicInteger = ioCounter

internal fun executorThreadCounter(): AtomicInteger = executorCounter

internal fun scheduleThreadCounter(): AtomicInteger = scheduleCounter

internal fun sequenceThreadCounter(): AtomicInteger = sequenceCounter

internal fun corePoolSize(): Int = Runtime.getRuntime().availableProcessors()

internal fun maxPoolSize(): Int = corePoolSize() * 2 + 1

/**
 * 线程池拒绝的任务：交给一个临时线程执行，不丢任务
 */
internal fun Runnable.rejected() {
    Log.w("ThreadUtils", "task rejected, run on a spare thread: $this")
    Thread(this, "kf-rejected").start()
}

private fun newThread(runnable: Runnable, name: String, priority: Int): Thread {
    return Thread(runnable, name).also {
        it.priority = priority
        it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
            Log.e("ThreadUtils", "uncaught exception in ${thread.name}", throwable)
        }
    }
}

/**
 * 线程工具：主线程 Handler、普通线程池、IO 线程、定时线程池、串行线程
 */
class ThreadUtils private constructor() {

    /** 抛到主线程执行 */
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    companion object {

        @JvmStatic
        val instance: ThreadUtils by lazy { ThreadUtils() }

        /** 主线程 Handler */
        @JvmStatic
        val mainHandler: Handler by lazy(HundredtwentyfiveoffewvdknClosure3)

        /** 普通线程池：核心线程数 cpu + 1，队列 128，满时在调用线程执行 */
        private val executor: ThreadPoolExecutor by lazy {
            ThreadPoolExecutor(
                corePoolSize() + 1, maxPoolSize(), 1, TimeUnit.SECONDS, LinkedBlockingQueue(128),
                { newThread(it, "kf-executor${executorThreadCounter().getAndIncrement()}", Thread.MAX_PRIORITY) },
                { r, _ -> r.run() })
        }

        /** IO 线程：单线程，队列 1024 */
        private val ioExecutor: ThreadPoolExecutor by lazy {
            ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(1024),
                { newThread(it, "kf-io${ioThreadCounter().getAndIncrement()}", Thread.MIN_PRIORITY) },
                { r, _ -> r.rejected() })
        }

        /** 定时线程池 */
        private val scheduler: ScheduledThreadPoolExecutor by lazy {
            ScheduledThreadPoolExecutor(
                maxPoolSize(),
                { newThread(it, "kf-schedule${scheduleThreadCounter().getAndIncrement()}", Thread.NORM_PRIORITY) },
                { r, _ -> r.rejected() })
        }

        /** 串行线程：任务按提交顺序执行 */
        private val sequence: ExecutorService by lazy {
            Executors.newSingleThreadExecutor {
                newThread(it, "kf-sequence${sequenceThreadCounter().getAndIncrement()}", Thread.NORM_PRIORITY)
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** 在普通线程池执行 */
        @JvmStatic
        fun execute(runnable: Runnable) {
            executor.execute(runnable)
        }

        /** 在 IO 线程执行 */
        @JvmStatic
        fun executeIO(runnable: Runnable) {
            ioExecutor.execute(runnable)
        }

        /** 在串行线程执行 */
        @JvmStatic
        fun executeInSequence(runnable: Runnable) {
            sequence.execute(runnable)
        }

        /** 延迟 initialDelay 毫秒后，每 period 毫秒执行一次 */
        @JvmStatic
        fun schedule(runnable: Runnable, initialDelay: Long, period: Long): ScheduledFuture<*> {
            return scheduler.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS)
        }

        /** 延迟 delay 毫秒后执行一次 */
        @JvmStatic
        fun schedule(runnable: Runnable, delay: Long): ScheduledFuture<*> {
            return scheduler.schedule(runnable, delay, TimeUnit.MILLISECONDS)
        }

        /** 抛到主线程执行（Java 中为 ThreadUtils.getInstance().post） */
        fun post(runnable: Runnable) {
            mainHandler.post(runnable)
        }

        @JvmStatic
        fun postDelayed(runnable: Runnable, delayMillis: Long) {
            mainHandler.postDelayed(runnable, delayMillis)
        }

        /** 已在主线程时直接执行，否则抛到主线程 */
        @JvmStatic
        fun postToMain(runnable: Runnable) {
            if (isMainThread()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }

        @JvmStatic
        fun removeCallbacks(runnable: Runnable) {
            mainHandler.removeCallbacks(runnable)
        }
    }
}
