/*
 * Acts on the switch state that ToggleStateCheck reports for a permission. When location is on, it
 * records statistics event 2 and signals a grant to both the caller and the LocationPermission;
 * otherwise it hands the request back to LocationPermission.performRequest with a mode code.
 */
package com.didi.sdk.foundation.permission.model

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PermissionStatistics

class PermissionGrantedCallback(

    private val callback: PermissionServiceProvider.PermissionCallback?,

    private val location: LocationPermission,

    private val activity: FragmentActivity
) : LocationPermission.SwitchStateCheckCallback {

    override fun onSwitchOn(permission: PermissionServiceProvider.Permission) {

        // Reported before either grant notification runs.
        PermissionStatistics.instance.report(2, permission)

        //位置开关打开了的情况
        callback?.onGranted(permission)
        location.notifyGranted(permission)
    }

    override fun onSwitchOff(permission: PermissionServiceProvider.Permission) {

        // Modes 0, 1 and 2 passed from these three methods match the toggle states
        // ToggleStateCheck uses to pick them.
        location.performRequest(activity, callback, permission, 0)
    }

    override fun onGpsOnly(permission: PermissionServiceProvider.Permission) {

        location.performRequest(activity, callback, permission, 1)
    }

    override fun onNetworkOnly(permission: PermissionServiceProvider.Permission) {

        location.performRequest(activity, callback, permission, 2)
    }
}
