package com.didiglobal.teemo

// Clears the observer's network type and RTT statistics.
object ResetObserverTask : () -> Unit {
    override fun invoke() {
        logI("Observer, reset")
        Observer.type = Type.UNKNOWN
        // -1 is the reset value, distinct from any measured RTT.
        Observer.WMHttpRTT = -1
        Observer.lastTime = 0
        Observer.newRTTCount = 0
        Observer.rttRecordList.clear()
    }
}
