/*
 * Implements ITrace by sending events to OmegaSDK and reading toggles and experiment values from
 * ApolloSdk. Each getter fetches the toggle on every call. It falls back to the caller's default,
 * or an empty group name, when the toggle is absent or not allowed.
 */
package com.didi.drn.trace

import com.didichuxing.apollo.sdk.ApolloSdk
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.drn.api.ITrace

class DRNTraceImpl : ITrace {

    override fun trace(eventId: String, attrs: Map<String, Any?>) {
        OmegaSDK.trackEvent(eventId, attrs)
    }

    override fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean {
        return ApolloSdk.getToggle(key, defaultStatus).allow()
    }

    override fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String {
        // Shadowing keeps the default in one variable until an allowed toggle overwrites it.
        var defaultExperimentValue = defaultExperimentValue
        val toggle = ApolloSdk.getToggle(toggleKey)

        if (toggle != null && toggle.allow()) {
            val param = toggle.experiment.getParam(paramKey, defaultExperimentValue)
            defaultExperimentValue = param as String
        }

        return defaultExperimentValue
    }

    override fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defaultExperimentValue: Int): Int {
        var defaultExperimentValue = defaultExperimentValue
        val toggle = ApolloSdk.getToggle(toggleKey)

        if (toggle != null && toggle.allow()) {
            val param = toggle.experiment.getParam(paramKey, defaultExperimentValue)
            // Casting through Number accepts any numeric type, e.g. 3L or 3.7 both become 3.
            defaultExperimentValue = (param as Number).toInt()
        }

        return defaultExperimentValue
    }

    override fun hitGroup(toggleKey: String): String {
        var result = ""

        val toggle = ApolloSdk.getToggle(toggleKey)

        // Unlike the value getters, this also null-checks experiment before reading hitGroup.
        if (toggle != null && toggle.allow() && toggle.experiment != null) {
            result = toggle.experiment.hitGroup
        }
        return result
    }

}
