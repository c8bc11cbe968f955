package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig

/**
 * 接单弹窗初始化类
 */
object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {

        BroadOrderApiProxy.getInstance().setBusinessConfig(
            BroadOrderBusinessConfig.Builder().setApp(app).build()
        )
    }
}
