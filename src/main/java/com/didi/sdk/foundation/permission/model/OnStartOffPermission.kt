/*
 * Describes the scene 2 location request, the only one shown that is checked when a page starts,
 * and picks its permission by platform level.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionServiceProvider

class OnStartOffPermission : PermissionServiceProvider.Permission {

    override fun getString(): Array<String>? {
        // From API 29, background location is a separate runtime permission, so it is requested
        // here; below 29 fine location is asked for instead.
        if (Build.VERSION.SDK_INT >= 29)
            return arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun getDesc(): String = "定位"

    override fun isCompulsive(): Boolean = false

    override fun getScene(): Int = 2

    override fun getCheckerClz(): Class<*> = LocationPermission::class.java

    override fun checkOnPageStarted(): Boolean = true

    override fun getRequestCode(): Int = 1
}
