package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/**
 * Body of the push that the server sends when it has no location of the driver during a serving order (991005).
 */
class ServingNoLocationMsg {
    @SerializedName("oid")
    var oid: String? = null

    @SerializedName("order_status")
    var orderStatus: Int = 0

    override fun toString(): String = "ServingNoLocationMsg(oid=$oid, orderStatus=$orderStatus)"
}
