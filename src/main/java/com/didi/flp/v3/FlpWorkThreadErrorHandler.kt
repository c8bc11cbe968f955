/*
 * Handles errors thrown on FLP work threads by logging the throwable and reporting its stack trace
 * as a crash event.
 */
package com.didi.flp.v3

import android.util.Log
import com.didi.flp.v2.monitor.CrashMonitorReporter
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 *   FLP线程业务异常处理
 */
object FlpWorkThreadErrorHandler : (Thread, Throwable) -> Unit {

    private fun onError(thread: Thread, throwable: Throwable) {
        LogHelper.writeException(throwable)
        // The whole stack trace is sent as one string under the flp_v3_work_thread event name.
        CrashMonitorReporter.reportEvent(
            "flp_v3_work_thread",
            Log.getStackTraceString(throwable)
        )
    }

    override fun invoke(thread: Thread, throwable: Throwable) {
        onError(thread, throwable)
    }
}
