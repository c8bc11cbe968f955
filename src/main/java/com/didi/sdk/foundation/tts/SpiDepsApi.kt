/*
 * Exposes static entry points, callable from Java as plain static methods via @JvmStatic, that
 * forward the app context, login-state listener registration and log messages to business-layer
 * singleton services.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.DriverInfoServiceProviderHolder

class SpiDepsApi {

    companion object {
        @JvmStatic
        fun getAppContext(): Context {
            return ContextProviderService.getInstance().appContext
        }

        @JvmStatic
        fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            DriverInfoServiceProviderHolder.getInstance().addLoginStateChangedListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            AppLogger.getInstance().logDebug(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            // Both the message and the throwable reach the logger here; with @JvmOverloads, Java
            // callers may omit the throwable, which then stays null.
            AppLogger.getInstance().logWarning(msg, throwable)
        }
    }

}
