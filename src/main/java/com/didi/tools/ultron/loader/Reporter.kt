/*
 * Single-method contract for passing an event key with a map of details.
 */
package com.didi.tools.ultron.loader

interface Reporter {
    fun report(key: String, info: Map<String, Any>)
}
