package com.peltelin.driver.app.third.hundredtwentyfiveedkefdpb

import android.app.Application
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.PayConfig
import com.didi.sdk.business.api.PayManager
import com.peltelin.driver.app.AppSession

/**
 * Registers the pay configuration with [PayManager].
 */
object PayInitHelper {

    @JvmStatic
    fun init(app: Application) {
        PayManager.getInstance().setConfig(object : PayConfig.Provider {
            override fun getToken(): String {
                return AppSession.getToken()
            }

            override fun getAppId(): String {
                return String.format("101-%s-001", DebugSwitch.getInstance().getProductId())
            }

            override fun getHost(): String {
                return HostProvider.getInstance().payHost
            }

            override fun getSourceType(): Int {
                return 2
            }
        })
    }
}
