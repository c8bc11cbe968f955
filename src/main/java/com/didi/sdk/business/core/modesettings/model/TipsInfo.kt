package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The explanation of a switch: shown as an H5 tip page from the switch's warning icon. */
class TipsInfo : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("url")
    var url: String? = null
}
