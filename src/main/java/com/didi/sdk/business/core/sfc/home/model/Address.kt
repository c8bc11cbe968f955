package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A city, county or business area the driver filters passengers by. */
class Address : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("city_id")
    var cityId: String? = null

    @SerializedName("children")
    var children: List<Address>? = null
}
