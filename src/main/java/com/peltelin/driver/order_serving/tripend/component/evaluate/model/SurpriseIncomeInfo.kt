package com.peltelin.driver.order_serving.tripend.component.evaluate.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 行程结束页的惊喜收入条：文字、左侧图标、文字颜色与背景色（颜色为 #RRGGBB，可为空）
 */
class SurpriseIncomeInfo : Serializable {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    @SerializedName("background_color")
    var backgroundColor: String? = null
}
