package com.didi.sdk.tools.widgets.tag

import java.io.Serializable

/**
 * 权益标签：文字、颜色（"#RRGGBB"，同时用于文字、跳转箭头与进度条）、背景色、图标、圆角（dp）、进度（0 ～ 1）、跳转
 */
open class RightsTagList : TagInfo2, Serializable {
    var text: String? = null
    var color: String? = null
    var backgroundColors: Array<String>? = null
    var iconUrl: String? = null
    var radius: Int = 0
    var progress: Float = 0f
    var jumpUrl: String? = null
    var jumpType: Int? = null

    override fun optTagRadius(): Int? = radius

    override fun optBackgroundColors(): Array<String>? = backgroundColors?.takeIf { it.isNotEmpty() }

    override fun optIconUrl(): String? = iconUrl

    override fun optText(): String? = text

    override fun optTextColor(): String? = color
}
