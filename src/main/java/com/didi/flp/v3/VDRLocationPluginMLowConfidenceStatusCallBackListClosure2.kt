package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Every call to invoke builds a separate empty CopyOnWriteArraySet of LowConfidenceStatusCallBack.
 * Duplicate registrations are dropped, and writes copy the array, so iterators opened before an
 * add or remove do not see that change.
 */
internal object VDRLocationPluginMLowConfidenceStatusCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.LowConfidenceStatusCallBack> {
    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.LowConfidenceStatusCallBack> {
        return createLowConfidenceStatusSet()
    }

    fun createLowConfidenceStatusSet(): CopyOnWriteArraySet<VDRLocationPlugin.LowConfidenceStatusCallBack> {
        return CopyOnWriteArraySet()
    }
}
