package com.didi.sdk.tools.utils

import android.os.SystemClock

/**
 * 主线程倒计时：每 countDownInterval 毫秒回调 [onTick]，剩余时间到 0 时先回调 [onZeroTimeTick]，再回调 [onFinish]
 */
abstract class LocalCountDownTimer(
    private val millisInFuture: Long,
    private val countDownInterval: Long
) {

    private var stopTimeInFuture = 0L
    private var cancelled = false

    private val tickTask = object : Runnable {
        override fun run() {
            if (cancelled) {
                return
            }
            val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                onZeroTimeTick(0)
                onFinish()
                return
            }
            val tickStart = SystemClock.elapsedRealtime()
            onTick(millisLeft)
            if (cancelled) {
                return
            }
            // 扣除 onTick 自身的耗时，最后一次不足一个间隔时按剩余时间等待
            val delay = if (millisLeft < countDownInterval) {
                millisLeft - (SystemClock.elapsedRealtime() - tickStart)
            } else {
                var next = countDownInterval - (SystemClock.elapsedRealtime() - tickStart)
                while (next < 0) next += countDownInterval
                next
            }
            ThreadUtils.postDelayed(this, Math.max(delay, 0))
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    /**
     * 剩余时间为 0 时的回调，在 [onFinish] 之前
     */
    open fun onZeroTimeTick(millisUntilFinished: Long) {
    }

    @Synchronized
    fun start(): LocalCountDownTimer {
        cancelled = false
        ThreadUtils.removeCallbacks(tickTask)
        if (millisInFuture <= 0) {
            onZeroTimeTick(0)
            onFinish()
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        ThreadUtils.post(tickTask)
        return this
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        ThreadUtils.removeCallbacks(tickTask)
    }
}
