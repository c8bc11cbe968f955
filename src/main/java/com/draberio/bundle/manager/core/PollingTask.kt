/*
 * TimerTask that logs a polling message and then runs the supplied callback on each timer tick, on
 * the Timer's thread.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.transform.BundleLogger
import java.util.TimerTask

class PollingTask internal constructor(private val onTick: () -> Unit) : TimerTask() {
    override fun run() {
        BundleLogger.info("batch bundle start polling..")
        onTick()
    }
}
