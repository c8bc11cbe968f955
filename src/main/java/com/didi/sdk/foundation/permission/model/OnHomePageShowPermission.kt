/*
 * Describes a non-compulsive fine-location request for scene 1 with request code 0, whose state is
 * checked through LocationPermission.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import com.didi.sdk.business.api.PermissionServiceProvider

class OnHomePageShowPermission : PermissionServiceProvider.Permission {

    override fun getString(): Array<String>? = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun getDesc(): String = "定位"

    override fun isCompulsive(): Boolean = false

    override fun getScene(): Int = 1

    override fun getCheckerClz(): Class<*> = LocationPermission::class.java

    /**
     * Returns false, so unlike OnStartOffPermission this request is not checked when a page
     * starts.
     */
    override fun checkOnPageStarted(): Boolean = false

    override fun getRequestCode(): Int = 0
}
