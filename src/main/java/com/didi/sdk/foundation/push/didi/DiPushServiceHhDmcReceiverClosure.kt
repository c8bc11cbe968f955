/*
 * Produces a new HhDmcDiPushListenerInner on every call, whether the object is invoked as a
 * function or through the named factory.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

object DiPushServiceHhDmcReceiverClosure : () -> HhDmcDiPushListenerInner {
    override fun invoke(): HhDmcDiPushListenerInner {
        return createHhDmcDiPushListenerInner()
    }

    fun createHhDmcDiPushListenerInner(): HhDmcDiPushListenerInner {
        return HhDmcDiPushListenerInner()
    }
}
