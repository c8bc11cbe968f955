/*
 * Creates a separate, empty concurrent set of TTS listeners on every invoke, so listeners can be
 * added, removed and iterated from several threads.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object TtsListenerSetSupplier : Function0<Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>> {
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener>
            = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener> {
        // Adding a listener that is already present leaves the set unchanged, so a loop over the
        // set visits that listener once.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())
    }
}
