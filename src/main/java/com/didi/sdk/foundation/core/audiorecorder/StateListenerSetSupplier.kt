/*
 * Returns a newly built, empty concurrent set of AudioRecordStateListener on each invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object StateListenerSetSupplier : Function0<Set<AudioRecordStateListener>> {
    override fun invoke(): Set<AudioRecordStateListener>
            = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordStateListener> {
        // Removing a listener while another thread loops over the set is allowed and raises no
        // ConcurrentModificationException.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
    }
}
