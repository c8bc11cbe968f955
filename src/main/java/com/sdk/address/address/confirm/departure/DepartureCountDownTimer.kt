/*
 * Runs a five-second countdown that tells a listener when it starts, finishes or is reset. The
 * start flag makes start() do nothing while a run is active, and stop() clears the flag so the
 * timer can start again.
 */
package com.sdk.address.address.confirm.departure

import android.os.CountDownTimer

class DepartureCountDownTimer {

    private var isCountDownTimerStart = false
    var mCountDownTimerListener: CountDownTimerListener? = null

    private var mCountDownTimer: CountDownTimer? = object : CountDownTimer(TIME_TOTAL, TIME_INTERVAL) {
        override fun onFinish() {
            isCountDownTimerStart = false
            mCountDownTimerListener?.onFinish()
        }

        // Ticks arrive each second but are ignored, so listeners only hear onFinish.
        override fun onTick(millisUntilFinished: Long) {

        }
    }

    fun start(resetButtonText : String) {
        if (!isCountDownTimerStart) {
            isCountDownTimerStart = true
            mCountDownTimerListener?.onStart(resetButtonText)
            mCountDownTimer?.start()
        }
    }

    /**
     * Reports onReset even when no countdown is running.
     */
    fun stop() {
        isCountDownTimerStart = false
        mCountDownTimerListener?.onReset()
        mCountDownTimer?.cancel()
    }

    companion object {
        const val TIME_INTERVAL: Long = 1000
        const val TIME_TOTAL: Long = 5000
    }
}
