package com.didi.sdk.business.core.statedetection.data

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** Orders the driver could take once online. */
class StateDetectSelectorOrderListResponse : BaseNetResponse() {
    @SerializedName("order_list")
    var orderList: List<Any>? = null
}
