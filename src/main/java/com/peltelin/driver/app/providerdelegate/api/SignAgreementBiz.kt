/*
 * Signs an agreement on the server and reports the outcome to the caller. sign starts a coroutine
 * in GlobalScope and hands requestSignAgreement a callback. That method moves to the IO
 * dispatcher, builds a request carrying the scene and doc_id parameters with the host from
 * RequestHostProvider, and gives it to NetConfigManager. A response whose errno is not 0 takes the
 * same path as a network error: its errmsg is shown in a toast and onSignFailed is called.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.RequestHostProvider
import com.didi.sdk.business.api.SignRequest
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SignAgreementBiz : SignRequest {
    override fun sign(params: SignRequest.SignRequestParams, callback: SignRequest.SignResultCallback) {
        GlobalScope.launch {
            // A null bizType or agreementNo is sent as an empty string, while a bizType of 3 is
            // sent as "3".
            requestSignAgreement(params.bizType?.toString().orEmpty(), params.agreementNo.orEmpty(),
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(requestId: String, response: BaseNetResponse) {
                        // Returning here stops a failed reply from refreshing the home or
                        // reporting success.
                        if (response.errno != 0) return onReceiveError(requestId, response)
                        // the home is asked again: its new reply no longer holds the agreement
                        HomeContainerManager.getInstance().refresh()
                        callback.onSignSucceed()
                    }

                    override fun onReceiveError(requestId: String, response: BaseNetResponse) {
                        ToastHelper2.getInstance().show(response.errmsg)
                        callback.onSignFailed()
                    }
                })
        }
    }

    @JvmStatic
    suspend fun requestSignAgreement(
        scene: String,
        docId: String,
        callback: NetRequestCallback<BaseNetResponse>
    ) {
        withContext(Dispatchers.IO) {
            val request = NetRequest.Builder()
                .setPath("dSignAgreement/index")
                .addParam("scene", scene)
                .addParam("doc_id", docId)
                .setHost(RequestHostProvider.getInstance().getHost())
                .build()
            NetConfigManager.getInstance()
                .sendRequest(request, callback)
        }
    }
}
