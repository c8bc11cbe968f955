/*
 * Each invoke yields a distinct empty CopyOnWriteArraySet for GnssCalResultCallBack. Adding a
 * callback already present changes nothing, and every write copies the backing array, so any
 * iteration in progress keeps its snapshot.
 */
package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

internal object VDRLocationPluginMGnssCalResultCallBackCallBackListClosure2 : () -> CopyOnWriteArraySet<VDRLocationPlugin.GnssCalResultCallBack> {
    override fun invoke(): CopyOnWriteArraySet<VDRLocationPlugin.GnssCalResultCallBack> {
        return createGnssCalResultSet()
    }

    fun createGnssCalResultSet(): CopyOnWriteArraySet<VDRLocationPlugin.GnssCalResultCallBack> {
        return CopyOnWriteArraySet()
    }
}
