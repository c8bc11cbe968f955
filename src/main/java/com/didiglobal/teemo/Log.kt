/*
 * Routes this package's info and error logs to Logger2 under one shared tag.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import com.didiglobal.teemo.network.Logger2

internal const val TAG = "WeakNet"

/**
 * Uptime milliseconds leave out deep sleep and ignore wall-clock changes, so they suit measuring
 * intervals.
 */
internal fun now() = uptimeMillis()

internal fun logI(content: String) = logInfo(content)

internal fun logE(content: String, t: Throwable? = null) = logError(content, t)

private fun uptimeMillis() = SystemClock.uptimeMillis()

private fun logInfo(content: String) {
    Logger2.i(TAG, content)
}

private fun logError(content: String, t: Throwable? = null) {
    Logger2.e(TAG, content, t)
}
