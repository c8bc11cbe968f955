package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Produces a new empty CopyOnWriteArraySet of SlopeStatusCallBack on each invoke. The set rejects
 * duplicates, and copy-on-write means an iterator keeps the contents it started with while other
 * code modifies the set.
 */
internal object VDRLocationPluginMSlopeStatusCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.SlopeStatusCallBack> {
    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.SlopeStatusCallBack> {
        return createSlopeStatusSet()
    }

    fun createSlopeStatusSet(): CopyOnWriteArraySet<VDRLocationPlugin.SlopeStatusCallBack> {
        return CopyOnWriteArraySet()
    }
}
