package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** A published travel and the passengers' orders the driver can take on it. */
class SFCChooseOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("order_list")
        var orderList: List<Order>? = null
    }

    class Order {
        @SerializedName("oid")
        var oid: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("status_text")
        var statusText: String? = null
    }
}
