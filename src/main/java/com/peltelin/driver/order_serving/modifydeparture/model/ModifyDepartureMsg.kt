package com.peltelin.driver.order_serving.modifydeparture.model

import com.google.gson.annotations.SerializedName

/**
 * 乘客修改上车点 push（114）：订单与新的上车点
 */
class ModifyDepartureMsg {
    @SerializedName("oid")
    var orderId: String? = null

    @SerializedName("from_lat")
    var fromLat: Double = 0.0

    @SerializedName("from_lng")
    var fromLng: Double = 0.0

    @SerializedName("from_name")
    var fromName: String? = null

    @SerializedName("from_address")
    var fromAddress: String? = null

    @SerializedName("toast")
    var toast: String? = null
}
