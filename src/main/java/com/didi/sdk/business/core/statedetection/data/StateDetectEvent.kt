package com.didi.sdk.business.core.statedetection.data

/** What the state-detection page is told to do. */
class StateDetectEvent {
    enum class Type {
        /** The page's data changed: show it again. */
        UPDATE
    }
}
