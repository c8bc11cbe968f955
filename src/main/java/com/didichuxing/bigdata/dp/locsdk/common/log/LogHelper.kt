package com.didichuxing.bigdata.dp.locsdk.common.log

import android.text.TextUtils
import android.util.Log
import com.didi.sdk.logging.Logger
import com.didi.sdk.logging.LoggerFactory
import com.didichuxing.bigdata.dp.locsdk.common.Const

/**
 * Writes SDK log messages through a logger built once, on first use, under Const.SDK_TAG; when
 * that logger is null, messages are dropped without error. Null or empty messages return before
 * reaching the logger.
 */
object LogHelper {
    // Logger creation may fail; in that case logging is skipped
    private val mLocSDKLogger: Logger? by lazy {
        var mLoggerTmp: Logger? = null
        try {
            mLoggerTmp = LoggerFactory.getLogger(Const.SDK_TAG, "NewLoc")
        } catch (t: Throwable) {
        }
        mLoggerTmp
    }

    fun forceLogBamai(msg: String?) {
        if (TextUtils.isEmpty(msg)) return;
    }

    /**
     * Description: 写普通日志
     */
    fun logBamai(msg: String?) {
        if (TextUtils.isEmpty(msg)) return;
        mLocSDKLogger?.info(msg)
    }

    fun writeException(throwable: Throwable) {
        // The whole stack trace is passed as text and logged at info level by logBamai.
        val errMsg = "writeException ->" + Log.getStackTraceString(throwable)
        logBamai(errMsg)
    }

}
