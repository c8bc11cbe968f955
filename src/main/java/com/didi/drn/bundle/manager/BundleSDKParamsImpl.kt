package com.didi.drn.bundle.manager

import com.didi.drn.core.BundleManagementModuleConfig
import com.draberio.bundle.manager.IBundleSDKParams

/**
 * @desc The SDK parameters required by the RN asset management module,
 *  exposed externally is the drn-bundle IBundleSDKParams
 */
class BundleSDKParamsImpl(val config: BundleManagementModuleConfig) : IBundleSDKParams {

    override fun getCityId(): Int = config.cityId

    override fun getAccessKeyId(): Int = config.accessKeyId

    override fun getAppVersion(): String = config.appVersion

    override fun getExtraParams(): MutableMap<String, Any?> = config.extraParams

    override fun getToken(): String = config.token

    /**
     * The interface and RN versions are fixed literals, not read from config, so changing them
     * means changing this class.
     */
    override fun getInterfaceVersion(): String = "1.0.0"

    override fun getRNVersion(): String = "0.7403.303"
}
