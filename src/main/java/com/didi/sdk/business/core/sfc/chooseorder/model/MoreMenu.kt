package com.didi.sdk.business.core.sfc.chooseorder.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An operation offered on a travel, e.g. a reason to cancel it. */
class MoreMenu : Serializable {
    @SerializedName("action_type")
    var actionType: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
