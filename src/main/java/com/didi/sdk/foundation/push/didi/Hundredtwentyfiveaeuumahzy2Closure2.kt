package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner

object Hundredtwentyfiveaeuumahzy2Closure2 : () -> HhCommonDiPushListenerInner {
    override fun invoke(): HhCommonDiPushListenerInner {
        return createHhCommonDiPushListenerInner()
    }

    fun createHhCommonDiPushListenerInner(): HhCommonDiPushListenerInner {
        return HhCommonDiPushListenerInner()
    }
}
