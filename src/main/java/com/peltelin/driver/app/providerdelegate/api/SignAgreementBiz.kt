package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.RequestHostProvider
import com.didi.sdk.business.api.SignRequest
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
            requestSignAgreement(params.bizType?.toString().orEmpty(), params.agreementNo.orEmpty(),
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(requestId: String, response: BaseNetResponse) {
                        if (response.errno == 0) callback.onSignSucceed() else callback.onSignFailed()
                    }

                    override fun onReceiveError(requestId: String, response: BaseNetResponse) {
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
