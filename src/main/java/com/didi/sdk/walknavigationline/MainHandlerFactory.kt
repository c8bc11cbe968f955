/*
 * Acts as a function that returns a new Handler on the main looper for each call.
 */
package com.didi.sdk.walknavigationline

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {

    override operator fun invoke(): Handler {
        return createHandler()
    }

    fun createHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
