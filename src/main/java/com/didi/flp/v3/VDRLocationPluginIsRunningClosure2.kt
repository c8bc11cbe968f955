/*
 * Returns a fresh AtomicBoolean set to false on each invoke, so callers never share one flag.
 */
package com.didi.flp.v3

import java.util.concurrent.atomic.AtomicBoolean

internal object VDRLocationPluginIsRunningClosure2 : () -> AtomicBoolean {
    override fun invoke(): AtomicBoolean {
        return createRunningFlag()
    }

    fun createRunningFlag(): AtomicBoolean {
        return AtomicBoolean(false)
    }
}
