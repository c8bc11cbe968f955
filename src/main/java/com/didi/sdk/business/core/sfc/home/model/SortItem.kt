package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One way of sorting the order list. */
class SortItem : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("sort_type")
    var sortType: String? = null
}
