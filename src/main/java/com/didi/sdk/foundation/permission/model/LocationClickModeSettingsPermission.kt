/*
 * Describes a fine-location permission request for the permission service. It uses request code 1
 * and scene 2. It is not checked when a page starts and is not compulsive. LocationPermission is
 * named as its checker class.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class LocationClickModeSettingsPermission : PermissionServiceProvider.Permission {
    override fun getRequestCode(): Int {
        return 1
    }

    override fun getString(): Array<String> {
        return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun checkOnPageStarted(): Boolean {
        return false
    }

    override fun getScene(): Int {
        return 2
    }

    override fun getDesc(): String {
        return "定位"
    }

    override fun isCompulsive(): Boolean {
        return false
    }

    override fun getCheckerClz(): Class<LocationPermission> {
        return LocationPermission::class.java
    }
}
