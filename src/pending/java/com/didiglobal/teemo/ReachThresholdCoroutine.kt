package com.didiglobal.teemo

import kotlinx.coroutines.CoroutineScope

class ReachThresholdCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val pingId = Detector.currentPingId.incrementAndGet()
            Detector.checkReachThreshold(pingId)
        } catch (e: Throwable) {
            Logger.logE("Detector, ping error", e)
        }
    }
}
