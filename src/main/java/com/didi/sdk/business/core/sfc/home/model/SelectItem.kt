package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One option of a filter; [value] is sent with the order list request. */
class SelectItem : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("value")
    var value: String? = null
}
