/*
 * Adapts a nullable SslErrorHandler to ISslErrorHandler. Proceed and cancel forward to it and do
 * nothing when it is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SslErrorHandler
import com.didi.onehybrid.api.wrapper.ISslErrorHandler

class SslErrorHandlerImpl(val origin: SslErrorHandler?) : ISslErrorHandler {
    override fun proceed() = origin?.proceed() ?: Unit
    override fun cancel() = origin?.cancel() ?: Unit
    override fun getOriginEntity(): Any? = origin
}
