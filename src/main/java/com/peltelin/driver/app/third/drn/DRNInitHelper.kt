package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.AppStore
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.foundation.net.NetConfigManager
import com.peltelin.driver.app.third.net.NetParamsHelper

/**
 * DRN 业务初始化
 */
object DRNInitHelper {
    @JvmStatic
    fun init(app: Application) {
        DRNManager.getInstance()
            .init(
                DRNConfig
                    .Builder()
                    .setNet(
                        DRNConfig.Net
                            .Builder()
                            .setNetInfo(
                                NetConfigManager.getNetInfo(
                                    AppStore.getInstance().info
                                )
                            )
                            .setParamsProvider(
                                { emptyMap() }
                            )
                            .setHeaderProvider(
                                {
                                    NetParamsHelper.getCommonParams(true)
                                }
                            )
                            .build()
                    )
                    .build(app)
            )
    }
}
