package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.RequestHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {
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
