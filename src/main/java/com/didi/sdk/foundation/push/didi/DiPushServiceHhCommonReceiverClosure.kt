/*
 * Produces a new HhCommonDiPushListenerInner on every call, whether the object is invoked as a
 * function or through the named factory.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

object DiPushServiceHhCommonReceiverClosure : () -> HhCommonDiPushListenerInner {
    override fun invoke(): HhCommonDiPushListenerInner {
        return createHhCommonDiPushListenerInner()
    }

    fun createHhCommonDiPushListenerInner(): HhCommonDiPushListenerInner {
        return HhCommonDiPushListenerInner()
    }
}
