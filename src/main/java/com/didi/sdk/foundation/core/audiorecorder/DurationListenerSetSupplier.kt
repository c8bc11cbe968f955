/*
 * Builds a new, empty, thread-safe set of AudioRecordDurationListener on every invoke, backed by a
 * ConcurrentHashMap.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object DurationListenerSetSupplier : Function0<Set<AudioRecordDurationListener>> {
    override fun invoke(): Set<AudioRecordDurationListener>
            = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordDurationListener> {
        // Iterating while another thread adds or removes a listener does not throw, and null
        // listeners are rejected.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }
}
