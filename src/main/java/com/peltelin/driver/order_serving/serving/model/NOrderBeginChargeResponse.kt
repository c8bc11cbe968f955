package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * 开始计费（乘客上车）的应答：计费中的订单
 */
class NOrderBeginChargeResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: NOrderInfo? = null
}
