package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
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

/**
 * 线程工具：主线程 Handler、普通线程池、定时线程池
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
        val mainHandler: Handler by lazy(ThreadUtilsMainHandlerClosure)

        /** 普通线程池：核心线程数 cpu + 1，队列 128，满时在调用线程执行 */
        private val executor: ThreadPoolExecutor by lazy(ThreadUtilsExecutorClosure)

        /** 定时线程池 */
        private val scheduler: ScheduledThreadPoolExecutor by lazy(ThreadUtilsSchedulerClosure)

        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /** 在普通线程池执行 */
        @JvmStatic
        fun execute(runnable: Runnable) {
            executor.execute(runnable)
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
