/*
 * Produces a new DmcDiPushListenerInner on every call, whether the object is invoked as a function
 * or through the named factory.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

internal object DiPushServiceDmcReceiverClosure : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner {
        return createDmcDiPushListenerInner()
    }

    fun createDmcDiPushListenerInner(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}
