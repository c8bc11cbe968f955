package com.peltelin.driver.app.third.smartcall

import android.app.Application
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.ICallIngInterface
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.ICreateSmartCallView
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.IUploadCallStatus
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.SmartCall
import com.didi.sdk.business.core.smartcall.api.smartcallconfig.SmartCallConfig
import com.peltelin.driver.smartcall.SmartCallReminderView
import com.peltelin.driver.smartcall.SmartCallingBiz

/**
 * 来电提醒初始化：安全来电（990005）以悬浮窗提醒，通话状态经 dUploadCallStatus 上报
 */
object SmartCallInitHelper {

    @JvmStatic
    fun init(app: Application) {
        SmartCall.initialize(SmartCallConfig.build {
            setCreateSmartCallView(object : ICreateSmartCallView {
                override fun createSmartCallView(securityCallEntity: SecurityCallEntity): ICallIngInterface =
                    SmartCallReminderView(app, securityCallEntity)
            })
            setUploadCallStatus(object : IUploadCallStatus {
                override fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int, oid: String?) {
                    SmartCallingBiz.uploadCallStatus(phoneId, phoneType, status, oid, null)
                }
            })
        })
    }
}
