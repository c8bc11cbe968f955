/*
 * Wraps a block as a Runnable that logs anything it throws instead of propagating it.
 */
package com.didiglobal.teemo

class SafeRunnable(private val block: () -> Unit) : Runnable {

    override fun run() {
        try {
            block()
        } catch (e: Throwable) {
            logE("Observer, single thread error", e)
        }
    }
}
