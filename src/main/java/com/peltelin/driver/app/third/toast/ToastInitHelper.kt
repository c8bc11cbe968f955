/*
 * Initializes ToastManager once with a ToastConfig built from the application and toast style 2,
 * for use by later toast calls.
 */
package com.peltelin.driver.app.third.toast

import android.app.Application
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.model.toast.ToastConfig

object ToastInitHelper {
    private const val LOG_TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        val config = ToastConfig.Builder()
            .app(app)
            .toastStyle(2)
            .build()
        ToastManager.getInstance()
            .init(config)
    }
}
