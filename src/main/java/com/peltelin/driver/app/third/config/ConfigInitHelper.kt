/*
 * Gives the dynamic config center singleton one options object, built from the Application and the
 * driver API host, so it can fetch remote configuration.
 */
package com.peltelin.driver.app.third.config

import android.app.Application

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.business.api.DynamicConfigCenter
import com.didi.sdk.business.api.DynamicConfigOptions

/**
 * 配置中心 SDK 初始化。
 */
object ConfigInitHelper {
    @JvmStatic
    fun init(app: Application) {
        DynamicConfigCenter.getInstance().init(
            DynamicConfigOptions.Builder()
                .setApplication(app)
                .setBaseUrl(ApiHostProvider.getInstance().apiV1DriverUrl)
                .setPath("dGetConfig/index")
                .build()
        )
    }
}
