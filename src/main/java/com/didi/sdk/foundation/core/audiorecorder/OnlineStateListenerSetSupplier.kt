/*
 * Yields a fresh concurrent set of online state change listeners each time it is invoked. The set
 * is typed as a read-only Set, but the object behind it is a mutable set backed by a
 * ConcurrentHashMap.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenerSetSupplier : Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>> {
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener>
        = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // Iteration is weakly consistent: a loop over the listeners may or may not reflect adds
        // and removes made during the loop, and it never throws for them.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
    }
}
