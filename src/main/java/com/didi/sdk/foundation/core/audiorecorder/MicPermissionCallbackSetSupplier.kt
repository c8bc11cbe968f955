/*
 * Creates a new, empty set of MicPermissionCheckCallback on each invoke, and the set allows
 * concurrent add, remove and iteration.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCallbackSetSupplier : Function0<Set<MicPermissionCheckCallback>> {
    override fun invoke(): Set<MicPermissionCheckCallback>
            = createListenerSet()

    private fun createListenerSet(): Set<MicPermissionCheckCallback> {
        // Adding null throws NullPointerException, because ConcurrentHashMap does not allow null
        // keys.
        return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }
}
