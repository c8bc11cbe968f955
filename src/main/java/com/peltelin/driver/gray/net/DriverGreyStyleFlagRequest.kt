/*
 * Asks the server whether the grey style should be applied and reports the answer through one of
 * two callback methods. The request carries the common parameters, calls method getIndexGrayStyle
 * and runs on a worker thread, and the reply arrives asynchronously.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.CommonParamsProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        val request = NetRequest.Builder()
            .params(CommonParamsProvider.getInstance().commonParams)
            .method("getIndexGrayStyle")
            .threadType(ThreadType.WORKER)
            .build()
        NetConfigManager.getInstance().sendRequest(request, object : NetRequestCallback<GrayStyleResponse?> {
            override fun onReceiveResponse(id: String?, result: GrayStyleResponse?) {
                // Only a non-null response whose data reports grey style yields true; a null
                // result, null data or a false flag all take the no-apply branch.
                val needToApply = result != null && result.data?.isGreyStyle() == true
                if (needToApply) {
                    callback.onNeedApplyGreyStyle()
                } else {
                    callback.onNoNeedApplyGreyStyle()
                }
            }

            // Network errors count as a no, so each reply or error reaches exactly one callback
            // method.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }
        })
    }
}
