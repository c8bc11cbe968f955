/*
 * Handles a pushed security-call message by dropping a null payload and, if the permission is
 * missing, reporting NO_PERMISSION with the order's phone and order ids through
 * SmartCallingBiz.uploadCallStatus without a callback. Otherwise it marks SmartCallApi as
 * processing and hands the payload to handleSecurityCall.
 */
package com.peltelin.driver.smartcall

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.SmartCallApi
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionHelper

@ServiceProvider(DmcDiPushListener::class)
class SecurityCallDmcReceiver : DmcDiPushListener<SecurityCallEntity> {

    /**
     * The receiver declares this single message type, so it gets only pushes of that type.
     */
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        val data = dmcMsg.data ?: return
        if (!PermissionHelper.hasPermission()) {
            SmartCallingBiz.uploadCallStatus(
                data.phoneId, data.phoneType,
                CallStatus.Status.NO_PERMISSION.code(), data.oid, null
            )
            return
        }
        // Ignore the push while another security call is being handled
        if (SmartCallApi.instance().isProcessing) return
        // The flag is set before the hand-off so that a push arriving during handling returns at
        // the isProcessing check.
        SmartCallApi.instance().setProcessing(true)
        SmartCallApi.instance().handleSecurityCall(data)
    }
}
