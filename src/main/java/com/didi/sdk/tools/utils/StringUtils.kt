package com.didi.sdk.tools.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan

/** 高亮标记的开始、结束符号：服务端文案中 "{...}" 之间的文字为高亮部分 */
internal const val SYMBOL_START = '{'
internal const val SYMBOL_END = '}'

/**
 * 去掉文案中的 "{" "}"，对每段 "{...}" 内的文字（在去掉符号后的文案中的位置 [start, end)）执行 [symbolSpan]
 */
internal fun replaceSymbol(
    src: CharSequence?,
    symbolSpan: (SpannableString, Int, Int) -> SpannableString
): SpannableString {
    if (src.isNullOrEmpty()) {
        return SpannableString("")
    }
    val plain = StringBuilder(src.length)
    val ranges = ArrayList<IntArray>()
    var start = -1
    for (c in src) {
        when {
            c == SYMBOL_START && start < 0 -> start = plain.length
            c == SYMBOL_END && start >= 0 -> {
                if (plain.length > start) {
                    ranges.add(intArrayOf(start, plain.length))
                }
                start = -1
            }
            else -> plain.append(c)
        }
    }
    var result = SpannableString(plain)
    for (range in ranges) {
        result = symbolSpan(result, range[0], range[1])
    }
    return result
}

internal fun SpannableString.applyPlain(startIndex: Int, endIndex: Int): SpannableString = this

internal fun SpannableString.applyColor(startIndex: Int, endIndex: Int, color: Int): SpannableString {
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

internal fun SpannableString.applyFontSize(startIndex: Int, endIndex: Int, fontSize: Int, isDp: Boolean): SpannableString {
    setSpan(AbsoluteSizeSpan(fontSize, isDp), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

internal fun SpannableString.applyFontSizePx(startIndex: Int, endIndex: Int, fontSizeInPx: Float): SpannableString {
    setSpan(AbsoluteSizeSpan(fontSizeInPx.toInt(), false), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

internal fun SpannableString.applyScale(startIndex: Int, endIndex: Int, scale: Float): SpannableString {
    setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 字符串工具。高亮文案的格式："普通文字{高亮文字}普通文字"
 */
class StringUtils private constructor() {

    companion object {

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

        /**
         * text 为空时返回 default
         */
        @JvmStatic
        fun orDefault(text: String?, default: String?): String? = if (isEmpty(text)) default else text

        /**
         * text 为空（ignoreBlank 为 true 时含空白串）时返回 default
         */
        @JvmStatic
        fun getOrDefault(text: String?, default: String?, ignoreBlank: Boolean): String? {
            val empty = if (ignoreBlank) text.isNullOrBlank() else isEmpty(text)
            return if (empty) default else text
        }

        /**
         * 去掉高亮符号，不加样式
         */
        @JvmStatic
        fun formatText(text: CharSequence?): CharSequence =
            replaceSymbol(text, PlainSymbolSpanFunction)

        /**
         * "{...}" 内的文字显示为 color
         */
        @JvmStatic
        fun highlight(text: CharSequence?, color: Int): CharSequence =
            replaceSymbol(text, SymbolColorSpanFunction(color))

        /**
         * "{...}" 内的文字显示为 color，字号 fontSize（isDp 为 true 时单位 dp，否则 px）
         */
        @JvmStatic
        fun highlight(text: CharSequence?, fontSize: Int, color: Int, isDp: Boolean): CharSequence =
            replaceSymbol(text) { span, start, end ->
                SymbolFontSizeDpSpanFunction(fontSize, isDp)(SymbolColorSpanFunction(color)(span, start, end), start, end)
            }

        @JvmStatic
        fun highlightText(text: CharSequence?, color: Int): CharSequence = highlight(text, color)

        @JvmStatic
        fun getHighlightText(text: CharSequence?, fontSize: Int, color: Int, isDp: Boolean): CharSequence =
            highlight(text, fontSize, color, isDp)
    }
}
