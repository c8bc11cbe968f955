package com.peltelin.driver.order_serving.tripend.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 行程结束页的一笔订单：乘客、本单收入与拉黑状态
 */
class TripEndOrderInfo : Serializable {
    @SerializedName("oid")
    var orderId: String? = null

    @SerializedName("passenger_name")
    var passengerName: String? = null

    @SerializedName("income_text")
    var incomeText: String? = null

    @SerializedName("ban_info")
    var banInfo: BanInfo? = null

    class BanInfo : Serializable {
        /** 1 已拉黑 */
        @SerializedName("has_baned")
        var hasBaned: Int = 0

        @SerializedName("ban_text")
        var banText: String? = null

        @SerializedName("has_baned_text")
        var hasBanedText: String? = null
    }
}
