/*
 * Reports a call status to the server off the calling thread. uploadCallStatus queues
 * sendUploadCallStatus on ThreadUtils, which builds a dUploadCallStatus request on the shared base
 * params and sends it through NetConfigManager with the optional callback.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.ParamsProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils

class SmartCallingBiz {

    companion object {

        @JvmStatic
        fun uploadCallStatus(
            phoneId: String?, phoneType: Int?, status: Int?,
            oid: String?, callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Callers such as the push receiver return at once, and any result arrives only
            // through the callback, which may be null.
            ThreadUtils.execute {
                sendUploadCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }

        /**
         * The order id comes first here but fourth in uploadCallStatus, so the two argument lists
         * must be changed together.
         */
        private fun sendUploadCallStatus(
            order: String?, phoneId: String?, phoneType: Int?, status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            val builder = NetRequest.Builder().baseParams(ParamsProvider.instance().baseParams)
                .apiMethod("dUploadCallStatus")
                .addParam("oid", order)
                .addParam("phone_id", phoneId)
                .addParam("phone_type", phoneType)
                .addParam("status", status)
            NetConfigManager.instance().sendRequest(builder.build(), callback)
        }
    }
}
