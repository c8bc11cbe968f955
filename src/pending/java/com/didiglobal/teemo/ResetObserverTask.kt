package com.didiglobal.teemo

// Clears the observer's network type and RTT statistics.
object ResetObserverTask : () -> Unit {
    override fun invoke() {
        logI("Observer, reset")
        RttObserver.type = Type.UNKNOWN
        RttObserver.WMHttpRTT = -1
        RttObserver.lastTime = 0
        RttObserver.newRTTCount = 0
        RttObserver.rttRecordList.clear()
    }
}
