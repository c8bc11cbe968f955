/*
 * Fetches the cyborg order list and the hot map recommendations in parallel on a scope the caller
 * passes in, then writes their combined result into the view model's common data. Both async jobs
 * start before either is awaited, so the two requests overlap. Once the data is published, an
 * UPDATE event is raised only if weak info is already present.
 */
package com.didi.sdk.business.core.statedetection.viewmodel

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.statedetection.data.StateDetectCommonData
import com.didi.sdk.business.core.statedetection.data.StateDetectEvent
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.business.core.statedetection.net.DriverFeatureRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class RequestCyborgOrderAndHotMapLambda(private val viewModel: StateDetectViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both requests run concurrently; a failed request contributes null
        val cyBorgOrder =
            scope.async {
                DriverFeatureRequest().requestCyborgOrderList()
            }
        val hotMapRecommendJob =
            scope.async {
                DriverFeatureRequest().requestHotMapRecommend()
            }
        val orderList: StateDetectSelectorOrderListResponse? =
            try {
                cyBorgOrder.await()
            } catch (e: Exception) {
                AppLogger.getInstance().error("StateDetectViewModel", "cyBorgOrder:$e")
                null
            }
        val hotMapRecommend: StateDetectHotMapRecommendResponse? =
            try {
                hotMapRecommendJob.await()
            } catch (e: Exception) {
                AppLogger.getInstance().error("StateDetectViewModel", "hotMapRecommend:$e")
                null
            }

        // Either argument may be null if its request failed or returned null. The positional copy
        // arguments fill the first two constructor fields of a fresh default instance.
        viewModel._stateDetectCommonData.value =
            StateDetectCommonData()
                .copy(orderList?.orderList, hotMapRecommend?.recommendData)

        AppLogger.getInstance().info(
            "StateDetectViewModel",
            "handlePush " + "_stateDetectCommonData.value:" + viewModel._stateDetectCommonData.value
        )

        // Without weak info the event value stays as it was, so publishing this data alone does
        // not signal an update.
        if (viewModel._weakInfoList.value != null) {
            viewModel._stateDetectEvent.value = StateDetectEvent.Type.UPDATE
        }
    }
}
