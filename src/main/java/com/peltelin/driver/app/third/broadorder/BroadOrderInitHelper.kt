package com.peltelin.driver.app.third.broadorder

import android.app.Application
import com.didi.sdk.business.api.BoomDialogProvider
import com.didi.sdk.business.core.broadorder.api.BroadOrderApiProxy
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.business.view.dialog.hh.bottom_style.BottomDialogFactory
import com.didi.sdk.business.view.dialog.hh.center_style.CenterDialogFactory

/**
 * 接单弹窗初始化类
 */
object BroadOrderInitHelper {

    private const val TAG = "DialogInitHelper"

    @JvmStatic
    fun init(app: Application) {

        BroadOrderApiProxy.getInstance().setBroadOrderManager(
            BroadOrderBusinessConfig.Builder().app(app).build()
        )
        // the server's dialogs: window style 0 as a bottom sheet, 1 as a centred notice
        BoomDialogProvider.getInstance().setDialogFactory(0, BottomDialogFactory())
        BoomDialogProvider.getInstance().setDialogFactory(1, CenterDialogFactory())
    }
}
