package com.didi.sdk.business.core.smartcall

/** The states of a security call that the app reports to the server. */
class CallStatus {
    enum class Status(private val code: Int) {
        SHOWN(1),
        ANSWERED(2),
        REJECTED(3),
        TIMEOUT(4),
        NO_PERMISSION(5);

        fun code(): Int = code
    }
}
