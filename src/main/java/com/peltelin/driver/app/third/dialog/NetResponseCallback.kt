/*
 * Handles the network reply to a dialog button's request: when a response arrives and the button's
 * callback URL contains dUpdateDriverFeature, the mode settings are refreshed.
 */
package com.peltelin.driver.app.third.dialog

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class NetResponseCallback(private val info: DialogServiceProvider.DialogInfo.DialogButtonInfo) :
    NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(tag: String?, response: BaseNetResponse?) {
        handleButtonCallback(tag, response)
    }

    override fun onReceiveError(tag: String?, response: BaseNetResponse?) {}
    fun handleButtonCallback(tag: String?, response: BaseNetResponse?) {
        val url = info.callbackUrl
        // This is a plain substring test, so that text anywhere in the URL, query included,
        // matches.
        if (url.contains("dUpdateDriverFeature")) {
            ModeSettingsManager.getInstance().refreshModeSettings()
        }
    }
}
