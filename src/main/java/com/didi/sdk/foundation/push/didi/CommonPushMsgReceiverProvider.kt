/*
 * Produces a new CommonDiPushListenerInner on every call, whether the object is invoked as a
 * function or through the named factory.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object CommonPushMsgReceiverProvider : () -> CommonDiPushListenerInner {
    override fun invoke(): CommonDiPushListenerInner {
        return createCommonDiPushListenerInner()
    }

    fun createCommonDiPushListenerInner(): CommonDiPushListenerInner {
        return CommonDiPushListenerInner()
    }
}
