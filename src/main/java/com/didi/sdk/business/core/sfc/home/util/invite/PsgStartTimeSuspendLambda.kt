/*
 * Wraps the start-time request as a suspend function of a CoroutineScope, so it fits where a
 * suspend block is expected; the scope is ignored and results arrive only through the lambda.
 */
package com.didi.sdk.business.core.sfc.home.util.invite

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import kotlinx.coroutines.CoroutineScope

class PsgStartTimeSuspendLambda(
    private val oid: String,
    private val block: (SFCTimePickerResponse.PickerItem?, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeApi.requestPsgStartTime(oid, PsgStartTimeCallback(block))
    }
}
