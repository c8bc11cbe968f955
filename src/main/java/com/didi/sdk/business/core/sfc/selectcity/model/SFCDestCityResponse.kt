package com.didi.sdk.business.core.sfc.selectcity.model

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The cities a driver's travel may go to. */
class SFCDestCityResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("cities")
        var cities: List<Address>? = null
    }
}
