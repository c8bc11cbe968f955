/*
 * Exposes the log tag from a LogConfig as a Supplier, reading the config again on each get call.
 */
package com.didi.sdk.foundation.logger

import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.logging.util.Supplier

internal class LogTagSupplier<T>(private val config: LogConfig) : Supplier<String> {

    override fun get(): String {
        return this.logTag
    }

    val logTag: String
        get() = config.logTag
}
