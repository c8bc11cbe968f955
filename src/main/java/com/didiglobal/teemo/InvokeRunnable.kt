/*
 * Wraps a Kotlin function so it can run as a Runnable.
 */
package com.didiglobal.teemo

import kotlin.jvm.functions.Function0

private class InvokeRunnable(private val function: Function0<*>) : Runnable {
    override fun run() {
        function.invoke()
    }
}
