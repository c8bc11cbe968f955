/*
 * Hands out a new, empty concurrent set of AudioRecordErrorListener each time it is called as a
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ErrorListenerSetSupplier : Function0<Set<AudioRecordErrorListener>> {
    override fun invoke(): Set<AudioRecordErrorListener>
            = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordErrorListener> {
        // Duplicates are detected by equals and hashCode, so adding one listener twice keeps a
        // single entry.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }
}
