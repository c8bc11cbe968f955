/*
 * Reads a manager switch and two polling intervals from Apollo toggles; both intervals come from
 * parameters of the same init toggle, given in seconds and returned in milliseconds.
 */
package com.draberio.bundle.manager.transform

import com.didichuxing.apollo.sdk.Apollo

internal const val APOLLO_DRN_MANAGER_INIT = "drn_bundle_manager_init"

internal const val APOLLO_DRN_INIT = "switch_drn_init"

internal fun isAllowBundleManagerInit(): Boolean {
    return Apollo.getToggle(APOLLO_DRN_MANAGER_INIT, true).allow()
}

internal fun getForeBackInterval(): Long {
    val initToggle = Apollo.getToggle(APOLLO_DRN_INIT)
    // If the parameter is absent, the default 60 seconds becomes 60000 milliseconds.
    val pollingInterval = initToggle.experiment.getParam("update_polling_min_interval", 60)
    return (pollingInterval * 1000).toLong()
}

internal fun getPollingInterval(): Long {
    val initToggle = Apollo.getToggle(APOLLO_DRN_INIT)
    // The default here is 120 seconds, so the result is 120000 milliseconds.
    val pollingInterval = initToggle.experiment.getParam("update_polling_interval", 120)
    return (pollingInterval * 1000).toLong()
}
