/*
 * Supplies a new, empty concurrent set of AudioRecordUploadListener each time it is invoked.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object UploadListenerSetSupplier : Function0<Set<AudioRecordUploadListener>> {
    override fun invoke(): Set<AudioRecordUploadListener>
        = createListenerSet()

    private fun createListenerSet(): Set<AudioRecordUploadListener> {
        // Concurrent add and remove need no external lock, and adding a null element throws
        // NullPointerException.
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
    }
}
