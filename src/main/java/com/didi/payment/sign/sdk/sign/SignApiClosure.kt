/*
 * Wraps SignApiFactory.getSignApi as a Function0, fetching a possibly null ISignApi afresh on each
 * invoke.
 */
package com.didi.payment.sign.sdk.sign

import com.didi.payment.sign.sdk.open.ISignApi
import com.didi.payment.sign.sdk.open.SignApiFactory

internal object SignApiClosure: Function0<ISignApi?> {
    override fun invoke(): ISignApi? = getSignApi()

    fun getSignApi(): ISignApi? {
        return SignApiFactory.getSignApi();
    }
}
