/*
 * Declares a single-method contract for sinks that accept log messages.
 */
package com.didi.drn.api.logger

interface DRNLogger {
    fun log(msg: String)
}
