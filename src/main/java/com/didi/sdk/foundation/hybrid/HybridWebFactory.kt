package com.didi.sdk.foundation.hybrid

import android.os.Bundle
import com.didi.sdk.business.api.WebServiceInitConfig
import com.didi.sdk.foundation.hybrid.view.HybridFragment

/**
 * 创建承载 H5 页面的 Fragment；持有 App 启动时给出的 H5 业务服务
 */
object HybridWebFactory {

    @Volatile
    private var serviceConfig: WebServiceInitConfig? = null

    @JvmStatic
    fun init(config: WebServiceInitConfig) {
        serviceConfig = config
    }

    @JvmStatic
    fun getServiceConfig(): WebServiceInitConfig? = serviceConfig

    @JvmStatic
    fun getWebFragment(url: String?): Any {
        return HybridFragment().apply {
            arguments = Bundle().apply { putString(HybridFragment.KEY_URL, url) }
        }
    }
}
