/*
 * Describes a compulsive location permission request with request code 2 and scene 3 that is
 * checked when a page starts. Like the click-mode settings permission, it names LocationPermission
 * as its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.os.Build
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationOrderServingPermission : PermissionServiceProvider.Permission {
    override fun getRequestCode(): Int {
        return 2
    }

    override fun getString(): Array<String> {
        // Below API 29 (Q), fine location is requested; from Q on, only ACCESS_BACKGROUND_LOCATION
        // is listed, so the array holds one entry either way.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    override fun checkOnPageStarted(): Boolean {
        return true
    }

    override fun getScene(): Int {
        return 3
    }

    override fun getDesc(): String {
        return "定位"
    }

    override fun isCompulsive(): Boolean {
        return true
    }

    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }

}
