package com.didi.sdk.business.core.msg.api

/** Lets the app stop the message center's voice broadcast of a message. */
interface MsgTTSInterceptorServiceProvider {

    abstract class IMsgCenterTTSInterceptor {
        /** true: the message is not spoken. */
        abstract fun isIntercepted(isEmergencyType: Boolean): Boolean
    }
}
