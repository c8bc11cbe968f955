package com.peltelin.driver.order_serving.push

import com.google.gson.annotations.SerializedName

/**
 * Body of the order's common dialog push (991008): the order, the dialog type, and the intercept to show as JSON.
 */
class CommonDialogDmcResultMsg {
    @SerializedName("oid")
    var orderId: String? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("intercept_json")
    var interceptJson: String? = null

    override fun toString(): String = "CommonDialogDmcResultMsg(orderId=$orderId, type=$type)"
}
