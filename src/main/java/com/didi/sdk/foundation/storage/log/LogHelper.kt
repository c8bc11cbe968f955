/*
 * Sends storage log messages either to AppLogger or, only when StorageConfig enables debug, to
 * Android's Log.
 */
package com.didi.sdk.foundation.storage.log

import android.util.Log
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.storage.core.config.StorageConfig

object LogHelper {

    fun debug(tag: String, msg: String, systemLog: Boolean) {
        // With systemLog false the debug flag is ignored, and tag and message are joined with a
        // space.
        if (!systemLog) {
            AppLogger.getInstance().debug("$tag $msg")
            return
        }
        // System log output is dropped unless debug is enabled.
        if (StorageConfig.getInstance().isDebugEnabled) {
            Log.d(tag, msg)
        }
    }

    fun error(tag: String, msg: String, throwable: Throwable?, systemLog: Boolean) {
        // Same routing as debug; a null throwable is passed through as is.
        if (!systemLog) {
            AppLogger.getInstance().error(tag, msg, throwable)
            return
        }
        if (StorageConfig.getInstance().isDebugEnabled) {
            Log.e(tag, msg, throwable)
        }
    }
}
