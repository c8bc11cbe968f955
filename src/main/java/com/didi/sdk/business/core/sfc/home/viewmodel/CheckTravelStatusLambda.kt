/*
 * Wraps a travel-status check as a suspending function that takes a coroutine scope.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import kotlinx.coroutines.CoroutineScope

class CheckTravelStatusLambda(
    private val travelId: String,
    private val block: (
        success: Boolean,
        status: Int?,
        errorMsg: String?
    ) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is unused; results reach the block only through the callback, not as a return
        // value.
        SFCHomeApi.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
    }

}
