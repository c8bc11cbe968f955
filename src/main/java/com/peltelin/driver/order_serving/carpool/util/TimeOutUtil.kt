/*
 * Runs a one-shot main-thread timer that, unless cancelled within DELAY_TIME, sends a made-up
 * timeout error to the stored network callback and sets a flag. stopTimer only cancels the pending
 * run and leaves the flag and callback as they were. getLongTimeOut lets callers tell whether the
 * timer has fired.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.R
import com.peltelin.driver.app.DriverAppHolder

class TimeOutUtil {

    private val mHandler = Handler(Looper.getMainLooper())

    private var mCallBack: NetRequestCallback<*>? = null

    private var mLongTimeOut = false

    /**
     * A single Runnable instance, so that removeCallbacks in stopTimer matches what postDelayed
     * queued.
     */
    private val mAction = Runnable {
        onTimeout()
    }

    private fun onTimeout() {
        val response = BaseNetResponse(
            IS_LONG_TIME_OUT_ERROR_NO,
            DriverAppHolder.getContext().resources
                .getString(R.string.driver_sdk_network_timeout_error)
        )
        mCallBack?.onReceiveError(null, response)
        // The flag is set after onReceiveError, so a getLongTimeOut call made inside that callback
        // still returns false.
        mLongTimeOut = true
        AppLogger.getInstance().log("TimeOutUtil RUN --- time out error " +
                "mLongTimeOut = $mLongTimeOut")
    }

    fun startTimer(callback: NetRequestCallback<*>) {
        mLongTimeOut = false
        mCallBack = callback
        // Each call queues another run without removing an earlier one; one stopTimer call removes
        // them all.
        mHandler.postDelayed(mAction, DELAY_TIME)
        AppLogger.getInstance().log("TimeOutUtil startTimer() --- " +
                "mLongTimeOut = $mLongTimeOut")
    }

    fun stopTimer() {
        mHandler.removeCallbacks(mAction)
        AppLogger.getInstance().log("TimeOutUtil stopTimer() --- ")
    }

    fun getLongTimeOut(): Boolean {
        return mLongTimeOut
    }

    companion object {
        const val IS_LONG_TIME_OUT_ERROR_NO = 9000
        /**
         * In milliseconds, so 30000 gives 30 seconds.
         */
        const val DELAY_TIME = 30000L
    }

}
