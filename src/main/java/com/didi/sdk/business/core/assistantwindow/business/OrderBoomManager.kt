/*
 * Finds the configured time range that the current server time falls in and reports a state code
 * to its listener: 0 during the lead-in before the range starts, 1 while it runs, and -1
 * otherwise. refreshConfig moves each new config onto the main thread, which evaluates it at once.
 * Each evaluation then posts itself again at the next boundary, so the checks chain without
 * polling.
 */
package com.didi.sdk.business.core.assistantwindow.business

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ServerTimeManager
import com.didi.sdk.business.core.assistantwindow.api.model.OrderBoomConf
import com.didi.sdk.business.core.assistantwindow.util.OrderBoomLog
import com.didi.sdk.tools.utils.MainThreadHandler

class OrderBoomManager(
    private val listener: OnOrderBoomStatusChangeListener
) {

    interface OnOrderBoomStatusChangeListener {
        fun onChanged(state: Int)
    }

    private var config: OrderBoomConf? = null

    private val checkBoomStatusTask = Runnable {
        checkBoomStatus()
    }

    fun refreshConfig(config: OrderBoomConf?) {
        MainThreadHandler.post {
            // Equal configs are ignored, so an unchanged config neither notifies the listener
            // again nor restarts the timer.
            if (this.config != config) {
                this.config = config
                checkBoomStatus()
            }
        }
    }

    private fun checkBoomStatus() {
        // Clearing the pending task first keeps at most one check scheduled, even when a config
        // change arrives before the old check fires.
        removeCheckBoomStatusTask()
        val serverTime = ServerTimeManager.getInstance().timeInfo.serverTime
        val latestBoomRange = getLatestBoomRange(serverTime)
        val diff = config?.offset ?: 0
        AppLogger.getInstance().i(OrderBoomLog.TAG, "range: $latestBoomRange, serverTime: $serverTime, diff: $diff")
        when {
            latestBoomRange == null -> {
                listener.onChanged(-1)
            }
            else -> {
                val start = latestBoomRange.start ?: 0
                val end = latestBoomRange.end ?: 0
                // preStart pulls the lead-in state forward by offset seconds; e.g. start 1000 and
                // offset 60 report 0 from time 940 until 1000.
                val preStart = start - diff
                // Each state schedules the next check at its own boundary
                when {
                    serverTime < preStart -> {
                        listener.onChanged(-1)
                        MainThreadHandler.postDelayed(checkBoomStatusTask, (preStart - serverTime) * 1000)
                    }
                    serverTime < start -> {
                        listener.onChanged(0)
                        MainThreadHandler.postDelayed(checkBoomStatusTask, (start - serverTime) * 1000)
                    }
                    serverTime < end -> {
                        listener.onChanged(1)
                        MainThreadHandler.postDelayed(checkBoomStatusTask, (end - serverTime) * 1000)
                    }
                    else -> {
                        // Once end has passed, no check is scheduled, and nothing runs again until
                        // refreshConfig supplies a different config.
                        listener.onChanged(-1)
                    }
                }
            }
        }

    }

    private fun removeCheckBoomStatusTask() {
        MainThreadHandler.removeCallbacks(checkBoomStatusTask)
    }

    private fun getLatestBoomRange(currentTimeInSeconds: Long): OrderBoomConf.BoomRange? {
        val ranges = config?.ranges
        if (ranges.isNullOrEmpty()) {
            return null
        }
        // A range covers the time from the previous range's end up to its own end
        for (index in ranges.indices) {
            // The first range's window starts at 0, so it matches any time before its end; e.g.
            // ends [100, 200] at time 150 select the second range.
            val previousEnd = ranges.getOrNull(index - 1)?.end ?: 0
            val end = ranges[index].end ?: 0
            if (previousEnd <= currentTimeInSeconds && currentTimeInSeconds < end) {
                return ranges[index]
            }
        }
        return null
    }
}
