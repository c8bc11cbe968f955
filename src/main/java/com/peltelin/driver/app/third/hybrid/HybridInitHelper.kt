package com.peltelin.driver.app.third.hybrid

import android.app.Activity
import android.app.Application
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.business.api.DriverStatusManager
import com.didi.sdk.business.api.ModeSettingsService
import com.didi.sdk.foundation.hybrid.HybridWebFactory

/**
 * H5 容器初始化：Fusion 引擎与 H5 页面可用的业务服务（听单状态、模式设置）
 */
object HybridInitHelper {

    @JvmStatic
    fun init(app: Application) {
        FusionEngine.init(app)
        HybridWebFactory.init(HybridServiceConfig())
    }

    /** 司机听单状态 */
    class BizOnlineService {
        fun isOnline(): Boolean = DriverStatusManager.getInstance().isOnline()
    }

    /** 模式设置页 */
    class BizModeSettingService {
        fun openTipDialog(activity: Activity?, url: String?) {
            ModeSettingsService.instance().openTipDialog(activity, url)
        }
    }
}
