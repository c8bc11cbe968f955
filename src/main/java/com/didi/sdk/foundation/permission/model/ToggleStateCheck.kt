/*
 * Reads the current location toggle state, then posts a block through ThreadUtils that calls
 * exactly one SwitchStateCheckCallback method for the stored permission. Implementing Function0
 * lets it run wherever a no-argument function is expected.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.SwitchStateProvider
import com.didi.sdk.tools.utils.ThreadUtils
import kotlin.jvm.functions.Function0

class ToggleStateCheck(

    private val callback: LocationPermission.SwitchStateCheckCallback,

    private val permission: PermissionServiceProvider.Permission
) : Function0<Unit> {

    override fun invoke() {
        this.checkToggleState()
    }

    fun checkToggleState() {
        // Read once before posting, so the callback sees the value at read time even if the toggle
        // changes before the block runs.
        val toggleState = SwitchStateProvider.instance.toggleState
        ThreadUtils.instance.post {
            // 0: switch off, 1: GPS only, 2: network only, anything else: switch on
            when (toggleState) {
                0 -> {
                    callback.onSwitchOff(permission)
                }
                1 -> {
                    callback.onGpsOnly(permission)
                }
                2 -> {
                    callback.onNetworkOnly(permission)
                }
                else -> {
                    callback.onSwitchOn(permission)
                }
            }
        }
    }
}
