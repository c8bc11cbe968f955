package com.didi.sdk.business.core.modesettings.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The good-order setting: its card, and the ranges a switch may offer instead of on/off. */
class GoodOrderInfo : Serializable {

    @SerializedName("card_info")
    var cardInfo: CardInfo? = null

    /** One choice of a range switch: the text shown and the value sent. */
    class RangeItems : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("value")
        var value: Int? = null

        @SerializedName("is_selected")
        var isSelected: Boolean = false
    }

    class CardInfo : Serializable {
        @SerializedName("title_icon")
        var titleIcon: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null

        @SerializedName("advantage_icon")
        var advantageIcon: String? = null

        @SerializedName("advantage_title")
        var advantageTitle: String? = null

        @SerializedName("button_text")
        var buttonText: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null
    }
}
