package com.didi.drn

import android.app.Application
import com.didi.drn.bundle.manager.BundleSDKParamsImpl
import com.didi.drn.core.DRNInstanceManager
import com.didi.drn.core.DRNParams
import com.draberio.bundle.manager.DRNBundleManager

/**
 * DRN 的入口：保存 Application 与初始化参数，启动 bundle 管理
 */
object ApplicationProvider {

    @Volatile
    private var app: Application? = null

    @Volatile
    var params: DRNParams? = null
        private set

    @get:JvmName("application")
    val application: Application?
        get() = app

    @JvmStatic
    fun getApplication(): Application? = app

    @JvmStatic
    fun init(application: Application, drnParams: DRNParams) {
        app = application
        params = drnParams
        val bundleConfig = drnParams.bundleConfig
        if (bundleConfig.appVersion.isEmpty()) {
            bundleConfig.appVersion = application.packageManager
                .getPackageInfo(application.packageName, 0).versionName ?: ""
        }
        DRNBundleManager.init(application, BundleSDKParamsImpl(bundleConfig))
        DRNInstanceManager.prepareReactInstanceIfNeed()
    }

    /** DRN 是否已初始化可用 */
    @JvmStatic
    fun isAvailable(): Boolean = app != null
}
