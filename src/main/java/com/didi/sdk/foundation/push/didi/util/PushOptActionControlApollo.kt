/*
 * Reads the hhdriver_push_opt_action_control toggle into an on/off flag and a minimum interval,
 * both at first use and again on each toggle change. enableOptActionControl returns the flag,
 * logging device details when it is on, and getMinInterval returns the interval.
 */
package com.didi.sdk.foundation.push.didi.util

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.security.safecollector.DeviceInfo

/**
 * 推送优化动作的 Apollo 开关及最小间隔配置
 */
object PushOptActionControlApollo {

    private const val TAG = "PushOptActionControlApollo -> "

    private var enableOptAction = false
    private const val DEFAULT_MIN_INTERVAL_MS = 3000
    private var minIntervalMills = DEFAULT_MIN_INTERVAL_MS

    init {
        val toggle = ToggleManager.getInstance().getToggle("hhdriver_push_opt_action_control") {
            refreshConfig(it)
        }
        refreshConfig(toggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        enableOptAction = toggle.allow()
        minIntervalMills = toggle.getExperiment().getParam("min_interval", DEFAULT_MIN_INTERVAL_MS)
    }

    @JvmStatic
    fun enableOptActionControl(): Boolean {
        if (!enableOptAction) {
            AppLogger.getInstance().info("PushOptActionControlApollo -> ", "push opt action control not allow")
            return false
        }
        // Brand, model and OS version are only logged and never affect the result.
        val brand = DeviceInfo.getBrand()
        val model = DeviceInfo.getModel()
        val osVersion = DeviceInfo.getOsVersion()
        AppLogger.getInstance().info("PushOptActionControlApollo -> ", "current device brand=${brand}, current device model=${model}, current device osVersion=${osVersion}")
        return true
    }

    @JvmStatic
    fun getMinInterval(): Int {
        // A zero or negative configured value falls back to the default: min_interval=0 yields
        // 3000, while 500 is returned unchanged.
        return if (minIntervalMills <= 0) DEFAULT_MIN_INTERVAL_MS else minIntervalMills
    }
}
