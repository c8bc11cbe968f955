/*
 * Network response model that adds one field on top of BaseNetResponse: the JSON key "data",
 * mapped to an InterceptModel, which may be null.
 */
package com.peltelin.driver.order_serving.serving.model

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

class ApplyArrivedResponse(data: InterceptModel?) : BaseNetResponse() {

    @SerializedName("data")
    val data: InterceptModel? = data
}
