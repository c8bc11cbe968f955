/*
 * Sets up ToggleManager with a fixed base URL and namespace, and refreshes it whenever the login
 * state changes. init registers this object as a login listener, then gives ToggleManager a params
 * provider. Each time the provider is invoked, it builds a new map from device, driver and
 * debug-switch values, so every call reads the current values.
 */
package com.peltelin.driver.app.third.apollo

import android.app.Application
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.ToggleConfig
import com.didi.sdk.business.api.ToggleManager

/**
 * Apollo SDK 初始化助手
 */
object ApolloInitHelper : DriverInfoServiceProvider.LoginStateChangedListener {

    private const val BASE_URL = "https://config.example/"
    private const val NAMESPACE = "gulf_driver"

    @JvmStatic
    fun init(app: Application) {
        // 注册登录状态监听
        DriverInfoService.getInstance().addLoginStateChangedListener(this)

        // 初始化 ToggleManager
        ToggleManager.getInstance().init(
            ToggleConfig.Builder()
                .setApplication(app)
                .setBaseUrl(BASE_URL)
                .setNamespace(NAMESPACE)
                .setParamsProvider {
                    // A null car level or registered city is sent as an empty string, and the
                    // other values go in as returned.
                    mutableMapOf<String, Any?>().apply {
                        this["model"] = DeviceInfoService.getInstance().getModel()
                        this["car_level"] = DriverInfoService.getInstance().getCarLevel() ?: ""
                        this["registered_city"] = DriverInfoService.getInstance().getRegisteredCity() ?: ""
                        this["app_id"] = DebugSwitch.getInstance().getAppId()
                        this["company_id"] = DebugSwitch.getInstance().getCompanyId()
                        this["package_name"] = DebugSwitch.getInstance().getPackageName()
                        this["pid"] = DriverInfoService.getInstance().getPid()
                    }
                }
                .build()
        )
    }

    /**
     * isLogin is not read, so both login and logout trigger a refresh.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        // 登录状态变更时刷新 toggle
        ToggleManager.getInstance().refresh()
    }
}
