/*
 * Points the upgrade manager at a config from CustomConfigProvider when one exists, else at a
 * default adapter whose only override is the host.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.CustomConfigProvider
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter

/**
 * Sets up the upgrade component, preferring a configuration supplied by [CustomConfigProvider].
 */
object UpgradeInitHelper {

    const val API_HOST = "https://apm.platform.example"

    @JvmStatic
    fun init(app: Application) {
        val config = CustomConfigProvider.getInstance().getUpgradeConfig(app)
        if (null != config) {
            UpgradeManager.getInstance().setConfig(config)
        } else {
            UpgradeManager.getInstance().setConfig(UpgradeConfigImpl())
        }
    }

    /**
     * Inherits every setting from SimpleUpgradeConfigAdapter except the host, which is the fixed
     * API_HOST constant.
     */
    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {
        override fun getHost(): String {
            return API_HOST
        }
    }


}
