/*
 * Coroutine body that starts a new ping round under a freshly incremented currentPingId and logs
 * any failure.
 */
package com.didiglobal.teemo

import kotlinx.coroutines.CoroutineScope

class ReachThresholdCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val pingId = Detector.currentPingId.incrementAndGet()
            Detector.ping(pingId)
        } catch (e: Throwable) {
            logE("Detector, ping error", e)
        }
    }
}
