/*
 * Sets Prism's package name and Omega host from the Application and ApiHostProvider, then calls
 * Prism.init with the Application.
 */
package com.peltelin.driver.app.third.prism

import android.app.Application

import com.didi.sdk.business.api.ApiHostProvider
import com.xiaojuchefu.prism.tool.Prism

/**
 * Prism 初始化。
 */
object PrismInitHelper {
    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.getPackageName())
        Prism.setOmegaHost(ApiHostProvider.getInstance().getOmegaHost())
        Prism.init(app)
    }
}
