/*
 * Bridges a Guava ListenableFuture into a suspended coroutine: run waits on the future, then
 * resumes the continuation with its value, cancels it, or resumes it with the failure.
 */
package com.didi.tools.ultron.loader

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class SoInstallerFutureRunnable(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
) : Runnable {
    override fun run() {
        try {
            // get blocks whichever thread runs this until the future completes.
            val result = future.get()
            continuation.resume(result)
        } catch (e: Throwable) {
            // Unwraps the failure the future wrapped, falling back to the caught exception when it
            // has no cause.
            val cause = e.cause ?: e
            if (e is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
