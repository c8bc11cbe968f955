/*
 * Provides a new, empty concurrent set for order-or-state change listeners on every call, so each
 * caller that invokes it owns an independent collection.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderStateListenerSetSupplier : Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>> {
    /**
     * Nothing is cached here, so two invokes return two distinct, empty sets.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener>
        = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Membership uses equals and hashCode, and size or isEmpty may already be out of date
        // while other threads are editing the set.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
    }
}
