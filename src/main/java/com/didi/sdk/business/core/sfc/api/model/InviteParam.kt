package com.didi.sdk.business.core.sfc.api.model

import java.io.Serializable

/** What the driver's invitation to a passenger's order carries. */
class InviteParam private constructor(
    val orderId: String,
    val passengerCardId: String?,
    val status: Int?,
    val action: String?,
    val cheatModel: String?
) : Serializable {
    var fromCity: String? = null
    var toCity: String? = null
    var fromDetail: String? = null
    var toDetail: String? = null

    class Builder {
        private var passengerCardId: String? = null
        private var status: Int? = null
        private var action: String? = null
        private var cheatModel: String? = null

        fun setPassengerCardId(passengerCardId: String?) = apply { this.passengerCardId = passengerCardId }

        fun setStatus(status: Int?) = apply { this.status = status }

        fun setAction(action: String?) = apply { this.action = action }

        fun setCheatModel(cheatModel: String?) = apply { this.cheatModel = cheatModel }

        fun build(orderId: String): InviteParam = InviteParam(orderId, passengerCardId, status, action, cheatModel)
    }
}
