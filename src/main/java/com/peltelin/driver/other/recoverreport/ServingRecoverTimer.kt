/*
 * Rewrites the stored timestamp on the main handler at a fixed interval until onDestroy removes
 * the runnable. Each run stores the current time in seconds and posts itself again.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.MainHandler
import kotlin.math.max

object ServingRecoverTimer {

    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis() / 1000
            RecoverReportStorage.setLastTime(currentTime)
            // Example: a configured 10 gives a 15-second delay, and 30 gives 30 seconds.
            val delay = max(ServingRecoverControlApollo.DEFAULT_MIN_DURATION, ServingRecoverControlApollo.getServingRecoverDuration())
            AppLogger.getInstance()
                .info("RecoverReportManager -> 更新本地时间戳（轮询）：lastTime = $currentTime")
            MainHandler.postDelayed(this, delay * 1000L)
        }
    }

    fun startTimer() {
        // Removing first means repeated starts never leave two chains of posts running.
        MainHandler.remove(mRunnable)
        MainHandler.post(mRunnable)
    }

    fun onDestroy() {
        MainHandler.remove(mRunnable)
    }
}
