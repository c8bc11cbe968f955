/*
 * Configures the permission component once at startup with the application and source type 2, and
 * registers a denial listener that switches the driver to the offline state.
 */
package com.peltelin.driver.app.third.permission

import android.app.Application
import com.didi.sdk.business.api.PermissionConfig
import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager

/**
 * Sets up the permission component; when permissions are denied the online state is updated.
 */
object PermissionInitHelper {
    @JvmStatic
    fun init(app: Application) {
        PermissionManager.getInstance().init(PermissionConfig.Builder()
        .setApplication(app)
        .setSourceType(2)
        .setListener(object : PermissionConfig.Listener {
            // Requests the offline state on every denial without checking the current state, so
            // repeat denials repeat the call.
            override fun onPermissionDenied() {
                OnlineStateManager.getInstance()
                    .changeState(OnlineStateBusinessServiceProvider.Companion.offlineState())
            }
        }).build())
    }

}
