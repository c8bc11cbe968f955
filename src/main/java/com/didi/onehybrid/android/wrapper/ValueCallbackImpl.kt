/*
 * Adapts a nullable ValueCallback to IValueCallback. It logs the wrapped callback on each delivery
 * and then forwards the value, or forwards nothing when the callback is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.ValueCallback
import com.didi.onehybrid.api.wrapper.IValueCallback
import com.didi.onehybrid.util.fusion.FusionLog

class ValueCallbackImpl<T>(val origin: ValueCallback<T>?) : IValueCallback<T> {
    override fun onReceiveValue(arg: T) {
        FusionLog.log("onReceiveValue $origin")
        origin?.onReceiveValue(arg)
    }
    override fun getOriginEntity(): Any? = origin
}
