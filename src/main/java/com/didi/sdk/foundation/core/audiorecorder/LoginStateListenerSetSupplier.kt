/*
 * Supplies a new, empty concurrent set for login state change listeners on every invoke. As a
 * Function0, it fits anywhere a no-argument factory of that set type is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The supplier object is shared, but each call yields a separate set, so two holders never see
 * each other's listeners.
 */
internal object LoginStateListenerSetSupplier : Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>> {
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener>
        = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
    }
}
