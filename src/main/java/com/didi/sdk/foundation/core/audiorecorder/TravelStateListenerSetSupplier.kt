/*
 * Supplies a fresh concurrent set of travel serving state change listeners each time it is
 * invoked. The Function0 object holds no state of its own and can be passed wherever a factory of
 * that set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TravelStateListenerSetSupplier : Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>> {
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>
        = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // The map's keys hold the listeners, and its Boolean values are only the placeholders that
        // newSetFromMap requires. Null listeners are rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
    }
}
