/*
 * A suspend function object that, when invoked in a coroutine, starts the strive-order check for
 * oid and reports the outcome through CheckStriveOrderCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeApi
import kotlinx.coroutines.CoroutineScope

class CheckStriveOrderContinuation(
    private val oid: String,
    private val checkResultBlock: (isStriving: Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        SFCHomeApi.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
    }
}
