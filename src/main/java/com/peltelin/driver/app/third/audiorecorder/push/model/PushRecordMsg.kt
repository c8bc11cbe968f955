package com.peltelin.driver.app.third.audiorecorder.push.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the order status push (991004) that the serving recording follows.
 */
class PushRecordMsg {
    @SerializedName("oid")
    var orderId: String? = null

    @SerializedName("status")
    var status: Int = 0

    override fun toString(): String = "PushRecordMsg(orderId=$orderId, status=$status)"
}
