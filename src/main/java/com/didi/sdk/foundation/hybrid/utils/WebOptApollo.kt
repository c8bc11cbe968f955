/*
 * Serves a web-optimisation flag held in key-value storage and keeps that stored flag in step with
 * a remote toggle, whose listener is registered when the object is first used.
 */
package com.didi.sdk.foundation.hybrid.utils

import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

object WebOptApollo {

    private const val WEB_OPT_OPEN = "WEB_OPT_OPEN"
    private val mWebOptStorage = KvStoreFactory.getInstance().getStorage("web_opt_control")
    // Read once; a changed toggle is only persisted and seen on the next initialisation.
    private val mWebOptOpen: Boolean = mWebOptStorage.getBoolean(WEB_OPT_OPEN, false)

    init {
        ToggleManager.getInstance().addToggleListener("hhdriver_web_opt_control") { iToggle: IToggle? ->
            onWebControlChanged(iToggle)
        }
    }

    private fun onWebControlChanged(iToggle: IToggle?) {
        // A null toggle counts as disabled, so the stored flag becomes false.
        if (iToggle != null && iToggle.isEnabled()) {
            mWebOptStorage.putBoolean(WEB_OPT_OPEN, true)
        } else {
            mWebOptStorage.putBoolean(WEB_OPT_OPEN, false)
        }
    }

    fun getWebControl(): Boolean {
        return mWebOptOpen
    }
}
