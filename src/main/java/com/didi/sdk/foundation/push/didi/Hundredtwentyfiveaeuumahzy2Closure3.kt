package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

internal object Hundredtwentyfiveaeuumahzy2Closure3 : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner {
        return createDmcDiPushListenerInner()
    }

    fun createDmcDiPushListenerInner(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}
