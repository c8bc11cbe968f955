package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.CommonParamsProvider
import com.didi.sdk.business.api.LocationHelper
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The state-detection page's requests: orders nearby, recommended hot spots, and the driver's feature switches. */
class DriverFeatureRequest {

    suspend fun requestCyborgOrderList(): StateDetectSelectorOrderListResponse? =
        send(build("dGetCyborgOrderList"), object : Receiver<StateDetectSelectorOrderListResponse>() {})

    suspend fun requestHotMapRecommend(): StateDetectHotMapRecommendResponse? =
        send(build("dStateDetectHotMapRecommend"), object : Receiver<StateDetectHotMapRecommendResponse>() {})

    fun <T> update(features: List<StateDetectBean.WeakInfo.FeatureEntry>?, callback: NetRequestCallback<T>?) {
        val request = NetRequest.Builder()
            .params(CommonParamsProvider.getInstance().commonParams)
            .api("dUpdateDriverFeature")
            .param("features", Gson().toJson(features ?: emptyList<StateDetectBean.WeakInfo.FeatureEntry>()))
            .build()
        NetConfigManager.getInstance().sendRequest(request, callback)
    }

    private fun build(api: String): NetRequest = NetRequest.Builder()
        .params(CommonParamsProvider.getInstance().commonParams)
        .api(api)
        .param("lat", LocationHelper.getInstance().latitude)
        .param("lng", LocationHelper.getInstance().longitude)
        .param("city_id", LocationHelper.getInstance().cityId)
        .build()

    /** Resumes the waiting coroutine with the answer, or with null on a failure. */
    private abstract class Receiver<T> : NetRequestCallback<T> {
        var onResult: ((Result<T?>) -> Unit)? = null

        override fun onReceiveResponse(id: String?, result: T?) {
            onResult?.invoke(Result.success(result))
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            onResult?.invoke(Result.success(null))
        }
    }

    private suspend fun <T> send(request: NetRequest, receiver: Receiver<T>): T? =
        suspendCancellableCoroutine { continuation ->
            receiver.onResult = { result ->
                result.fold({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            }
            val call = NetConfigManager.getInstance().sendRequest(request, receiver)
            continuation.invokeOnCancellation { NetConfigManager.getInstance().cancelRequest(call) }
        }
}
