/*
 * Hides the home container's loading indicator once the sign request's dialog is shown; success,
 * refusal and failure callbacks do nothing.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.SignRequest
import com.didi.sdk.business.core.home.api.HomeContainerManager

class PrivacyShowCallback internal constructor() : SignRequest.SignResultCallback {
    override fun onSignSucceed() {}
    override fun onRefused() {}
    override fun onDialogShown() {
        HomeContainerManager.getInstance().hideLoading()
    }
    override fun onSignFailed() {}
}
