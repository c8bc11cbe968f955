package com.didi.sdk.tools.widgets.tag

import java.io.Serializable

/**
 * 标签数据：渐变背景（bgStartColor → bgEndColor）、图标、文字；颜色为 "#RRGGBB" 格式，textSize、radius 单位 dp
 */
open class TagInfo : ITag, Serializable {
    var text: String? = null
    var textColor: String? = null
    var bgStartColor: String? = null
    var bgEndColor: String? = null
    var iconUrl: String? = null
    var textSize: Int? = null
    var radius: Int? = null

    override fun optTagRadius(): Int? = radius

    override fun optBackgroundColors(): Array<String>? {
        val colors = listOfNotNull(bgStartColor, bgEndColor).filter { it.isNotEmpty() }
        return if (colors.isEmpty()) null else colors.toTypedArray()
    }

    override fun optIconUrl(): String? = iconUrl

    override fun optText(): String? = text

    override fun optTextColor(): String? = textColor

    override fun optTextSize(): Int? = textSize
}
