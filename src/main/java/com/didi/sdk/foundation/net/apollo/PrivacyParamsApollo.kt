/*
 * Holds three integer switches read from the experiment params of the
 * "kfdriver_privacy_remove_params" toggle. The init block applies the toggle's current value once
 * and registers a callback that re-reads it on each change, so the switches can change while
 * running. Each accessor reports true only when its param equals 1; any other value, including the
 * default 0, counts as false.
 */
package com.didi.sdk.foundation.net.apollo

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

object PrivacyParamsApollo {
    private const val TAG = "PrivacyParamsApollo"
    private var allowOldPrivacyParamRemove = 0
    private var allowOldPrivacyHeaderRemove = 0
    private var allowNewPrivacy = 0

    init {
        // The toggle returned here is applied right away, and the lambda applies later updates.
        refreshConfig(
            ToggleManager.getInstance().getToggle(
                "kfdriver_privacy_remove_params"
            ) {
                refreshConfig(
                    it
                )
            }
        )
    }

    fun allowOldPrivacyParamRemove(): Boolean {
        return allowOldPrivacyParamRemove == 1
    }

    fun allowOldPrivacyHeaderRemove(): Boolean {
        return allowOldPrivacyHeaderRemove == 1
    }

    fun allowNewPrivacy(): Boolean {
        return allowNewPrivacy == 1
    }

    /**
     * Overwrites all three fields together and logs them. A param read with no value falls back to
     * 0, which disables that switch.
     */
    private fun refreshConfig(toggle: IToggle) {
        allowOldPrivacyParamRemove =
            toggle.getExperiment().getParam("allow_old_privacy_param_remove", 0)
        allowOldPrivacyHeaderRemove =
            toggle.getExperiment().getParam("allow_old_privacy_header_remove", 0)
        allowNewPrivacy =
            toggle.getExperiment().getParam("allow_new_privacy", 0)
        AppLogger.getInstance().log(
            TAG, "privacy params remove apollo: allow_old_privacy_param_remove=" +
                    allowOldPrivacyParamRemove + ", allow_old_privacy_header_remove=" +
                    allowOldPrivacyHeaderRemove + ", allow_new_privacy=" + allowNewPrivacy
        )
    }
}
