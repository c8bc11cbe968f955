package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.Context
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppLogger

/**
 * 工具类的宿主环境：应用上下文、前台页面与日志
 */
internal object NetEvent {
    private const val TAG = "FoundationTools"

    val context: Context
        get() = ActivityTracker.getInstance().getAppContext()

    fun getTopActivity(): Activity? = ActivityTracker.getInstance().getTopActivity()

    fun log(msg: String) {
        AppLogger.getInstance().log(TAG, msg)
    }

    fun error(msg: String, e: Throwable) {
        AppLogger.getInstance().warn(TAG, msg, e)
    }
}
