/*
 * Each invoke returns a new empty CopyOnWriteArraySet of DLocationListener. Adding a listener
 * already present leaves the set unchanged, and iteration sees a snapshot that concurrent adds or
 * removes do not affect.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMDLocationListenerListClosure2 : () -> CopyOnWriteArraySet<DLocationListener> {
    override fun invoke(): CopyOnWriteArraySet<DLocationListener> {
        return createListenerSet()
    }

    fun createListenerSet(): CopyOnWriteArraySet<DLocationListener> {
        return CopyOnWriteArraySet()
    }
}
