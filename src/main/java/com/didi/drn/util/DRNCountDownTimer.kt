/*
 * Counts down once on a Handler bound to the constructing thread's Looper and calls onFinish when
 * the elapsed-realtime deadline passes. start sets the deadline and posts the first message, each
 * message reposts itself for whatever time remains, and cancel sets a flag and removes pending
 * messages, all under the timer's lock.
 */
package com.didi.drn.util

import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log

/**
 * Countdown timer driven by a Handler; only reports completion through onFinish, no onTick.
 **/
abstract class DRNCountDownTimer constructor(private val mMillisInFuture: Long) {
    private var mStopTimeInFuture: Long = 0
    private var mCancelled = false

    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)
    }

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this@DRNCountDownTimer) {
                if (mCancelled) {
                    return
                }
                // Example: started with 3000, a message waking 2990 ms later finds 10 left and
                // reposts for 10 ms. A non-positive duration never reaches here, because start
                // calls onFinish directly.
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()
                Log.d("TAG", "handleMessage() called" + msg + Thread.currentThread())
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    sendMessageDelayed(obtainMessage(MSG), millisLeft)
                }
            }
        }
    }

    @Synchronized
    fun start(): DRNCountDownTimer {
        mCancelled = false
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }

    abstract fun onFinish()

    companion object {
        private const val MSG = 1
    }

}
