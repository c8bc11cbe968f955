package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 服务中推荐乘客：type 为 1 时展示推荐条（标题），点击后弹出 H5 弹窗（url，宽高比 aspect_ratio，样式 style_info），
 * 有 voice_text 时播报
 */
class RecommendPsgResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data : Serializable {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("title")
        var title: String? = null

        @SerializedName("pages")
        var pages: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("aspect_ratio")
        var aspectRatio: Float = 1f

        @SerializedName("voice_text")
        var voiceText: String? = null

        @SerializedName("voice_type")
        var voiceType: Int? = null

        @SerializedName("style_info")
        var styleInfo: StyleInfo? = null
    }

    class StyleInfo : Serializable {
        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null

        @SerializedName("close_text")
        var closeText: String? = null

        @SerializedName("text_color")
        var textColor: String? = null
    }
}
