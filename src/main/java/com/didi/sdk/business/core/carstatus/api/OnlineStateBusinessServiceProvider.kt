package com.didi.sdk.business.core.carstatus.api

import android.os.Bundle
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The driver's online state: going online (start off) and offline (end off), as the server allows it.
 */
interface OnlineStateBusinessServiceProvider {

    interface OnStartOffListener {
        fun onStartOff(active: Boolean, reason: Bundle?)
    }

    interface OnEndOffListener {
        fun onEndOff(inactive: Boolean, reason: Bundle?)
    }

    /** The state asked for, with the button's parameters when a dialog asked for it. */
    class StateChangeParams(val online: Boolean, val eventType: Int = 0) {
        companion object {
            @JvmStatic
            fun from(extraParams: DialogServiceProvider.DialogInfo.DialogButtonInfo.ExtraParams?): StateChangeParams =
                StateChangeParams(true, extraParams?.eventType ?: 0)
        }
    }

    /** The server's answer to a state change: errno 0 and no intercept is a change done. */
    class SetOnlineStatusResponse : BaseNetResponse() {
        var data: Data? = null

        class Data {
            var status: Int = 0
            var intercept: InterceptModel? = null
        }

        class InterceptOtherData {
            var interruptUrl: String? = null
            var bizCode: Int = 0
            var faceSession: String? = null
        }
    }

    companion object {
        const val STATUS_OFFLINE = 0
        const val STATUS_ONLINE = 1

        fun onlineState(): StateChangeParams = StateChangeParams(true)

        fun offlineState(): StateChangeParams = StateChangeParams(false)
    }
}
