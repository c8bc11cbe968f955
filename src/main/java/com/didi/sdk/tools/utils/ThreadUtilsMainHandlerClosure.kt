/*
 * Returns a new Handler bound to the main looper, so work posted to it runs on the UI thread.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

internal object ThreadUtilsMainHandlerClosure : () -> Handler {
    override fun invoke(): Handler {
        return createMainHandler()
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
