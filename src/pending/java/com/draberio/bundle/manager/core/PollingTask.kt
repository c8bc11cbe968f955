package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.transform.BundleLog
import java.util.TimerTask

class PollingTask internal constructor(private val onTick: () -> Unit) : TimerTask() {
    override fun run() {
        BundleLog.i("batch bundle start polling..")
        onTick()
    }
}
