/*
 * Wraps the choose-order page request as a suspendable block that takes a CoroutineScope.
 */
package com.didi.sdk.business.core.sfc.chooseorder.viewmodel

import com.didi.sdk.business.core.sfc.chooseorder.api.SFCChooseOrderBiz
import kotlinx.coroutines.CoroutineScope

internal class ChooseOrderLambda(
    private val travelId: String,
    private val viewModel: SFCChooseOrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope goes unused; results arrive through a new callback bound to the view model.
        SFCChooseOrderBiz.getSfcChooseOrderPage(travelId,ChooseOrderCallback(viewModel))
    }
}
