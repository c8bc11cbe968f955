package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** A page of passengers whose trips match the driver's filters. */
class SFCOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("list")
        var list: List<PassengerCard>? = null

        @SerializedName("has_more")
        var hasMore: Boolean = false
    }

    class PassengerCard {
        @SerializedName("card_id")
        var cardId: String? = null

        @SerializedName("link")
        var link: String? = null

        @SerializedName("order_info")
        var orderInfo: OrderInfo? = null

        @SerializedName("detail")
        var detail: Detail? = null
    }

    class OrderInfo {
        @SerializedName("oid")
        var orderId: String? = null

        @SerializedName("status")
        var status: Int? = null
    }

    class Detail {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("from_name")
        var fromName: String? = null

        @SerializedName("to_name")
        var toName: String? = null

        @SerializedName("time_text")
        var timeText: String? = null

        @SerializedName("price_text")
        var priceText: String? = null
    }
}
