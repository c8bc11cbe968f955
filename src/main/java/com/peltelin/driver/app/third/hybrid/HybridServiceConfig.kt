/*
 * Supplies the web service setup with an online service and a mode-setting service, each built on
 * first request and reused by every later call.
 */
package com.peltelin.driver.app.third.hybrid

import com.didi.sdk.business.api.WebServiceInitConfig

internal class HybridServiceConfig : WebServiceInitConfig {

    /**
     * Default lazy is synchronized, so concurrent first calls still construct only one instance.
     */
    private val modeSettingsLazy = lazy { HybridInitHelper.BizModeSettingService() }
    private val onlineServiceLazy = lazy { HybridInitHelper.BizOnlineService() }

    override fun getOnlineService(): HybridInitHelper.BizOnlineService {
        return bizOnlineService
    }

    override fun getModeSettingService(): HybridInitHelper.BizModeSettingService {
        return bizModeSettingService
    }

    /**
     * Reading this property forces the lazy value.
     */
    private val bizModeSettingService: HybridInitHelper.BizModeSettingService
        get() = modeSettingsLazy.value

    private val bizOnlineService: HybridInitHelper.BizOnlineService
        get() = onlineServiceLazy.value
}
