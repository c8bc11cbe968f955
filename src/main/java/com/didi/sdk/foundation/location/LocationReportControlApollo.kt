/*
 * Caches a remote toggle that gates background location reporting, registering an observer when
 * the object initializes and updating the flag on every change.
 */
package com.didi.sdk.foundation.location

import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

object LocationReportControlApollo {
    /**
     * Stays true until the first toggle callback arrives.
     */
    private var cacheApollo = true

    init {
        ToggleManager.getInstance().observeToggle(
            "hhdriver_background_location_report_switch", true
        ) { toggle: IToggle? -> onSwitchChanged(toggle) }
    }

    private fun onSwitchChanged(toggle: IToggle?) {
        cacheApollo =
            toggle != null && toggle.allow()
    }

    /**
     * 后台定位上报开关的缓存值
     */
    fun getBackgroundLocationReportApollo(): Boolean {
        return cacheApollo
    }
}
