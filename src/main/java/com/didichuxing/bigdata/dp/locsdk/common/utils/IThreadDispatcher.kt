package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * 定位SDK的工作线程：按需启动的 HandlerThread，投递、延时与移除任务
 */
interface IThreadDispatcher {
    fun start()

    fun stop()

    fun isAlive(): Boolean

    fun isCurrentThread(): Boolean

    fun getHandler(): Handler?

    fun getLooper(): Looper?

    fun getThread(): HandlerThread?

    fun post(runnable: Runnable?)

    fun run(runnable: Runnable?)

    fun postDelayed(runnable: Runnable?, delayMillis: Long)

    fun postDelayed(what: Int, runnable: Runnable?, delayMillis: Long)

    fun removeCallbacks(runnable: Runnable?)

    fun removeCallbacks(what: Int)

    fun onUncaughtExceptionHandler(e: (Thread, Throwable) -> Unit)
}
