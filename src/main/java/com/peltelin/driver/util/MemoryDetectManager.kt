/*
 * Periodically sends a tracking event with memory figures and the current activity's class name,
 * gated by a remote toggle whose parameter sets the interval in seconds. Starting cancels any
 * earlier timer first, and onDestroy stops it.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.tools.utils.LocalCountDownTimer

object MemoryDetectManager {
    private var mTimer: LocalCountDownTimer? = null
    private val mApolloToggle by lazy {
        ToggleManager.getInstance().getToggle("hhdriver_memory_detect_toggle")
    }
    /**
     * Read once on first use with a default of 60, so later toggle changes are not picked up while
     * this object lives.
     */
    private val mIntervalTime: Int by lazy {
        mApolloToggle.getExperiment().getParam("polling_interval_time", 60)!!
    }

    // Reports memory usage once per interval while the toggle is enabled; the timer restarts itself after each report.
    @JvmStatic
    fun startMemoryMonitor() {
        // Cancelling first keeps repeated starts from stacking several timers.
        onDestroy()
        if (mApolloToggle.isEnabled() && mIntervalTime > 0) {
            mTimer =
                object : LocalCountDownTimer((mIntervalTime * 1000L), 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        onFinishHandle()
                        start()
                    }
                }.also { it.start() }
        }
    }

    private fun onFinishHandle() {
        HashMap<String, Any?>().apply {
            put("consume_mem", MemoryInfo.consumeMem() / 1024.0)
            // These two values are divided by 1024 squared, for example 2097152 becomes 2.0, while
            // consume_mem is divided by 1024 only.
            put("avail_mem", MemoryInfo.availMem() / (1024.0 * 1024))
            put("total_mem", MemoryInfo.totalMem() / (1024.0 * 1024))
            put(
                "current_page_name",
                ActivityTracker.getInstance().getCurrentActivity()?.javaClass?.canonicalName
            )
        }.let { EventTracker.getInstance().track("tech_hh_app_memory_state_bt", it) }
    }

    @JvmStatic
    fun onDestroy() {
        mTimer?.cancel()
        mTimer = null
    }
}
