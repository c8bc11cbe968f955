package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 标签：可选图标 + 文字，背景为纯色或渐变色圆角矩形。数据见 [TagInfo2]
 */
open class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = NetImageView(context)
    private val textView = KfTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = dp(4f)
        setPadding(padding, 0, padding, 0)
        val iconSize = dp(12f)
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = dp(2f) })
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.setSingleLine()
        iconView.visibility = View.GONE
    }

    fun onBind(tag: ITag) {
        setData(tag)
    }

    fun setData(info: TagInfo2?) {
        if (info == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val iconUrl = info.optIconUrl()
        if (iconUrl.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.loadImage(iconUrl)
        }
        val text = info.optText().orEmpty()
        val content = SpannableString(text)
        val highlight = info.optHighlightText()
        val highlightColor = parseColor(info.optHighlightTextColor())
        if (!highlight.isNullOrEmpty() && highlightColor != null) {
            val start = text.indexOf(highlight)
            if (start >= 0) {
                content.setSpan(ForegroundColorSpan(highlightColor), start, start + highlight.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = content
        parseColor(info.optTextColor())?.let { textView.setTextColor(it) }
        info.optTextSize()?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it.toFloat()) }

        val colors = info.optBackgroundColors()?.mapNotNull { parseColor(it) }.orEmpty()
        background = if (colors.isEmpty()) null else GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            if (colors.size == 1) setColor(colors[0]) else this.colors = colors.toIntArray()
            cornerRadius = dp((info.optTagRadius() ?: 0).toFloat()).toFloat()
        }
    }

    private fun parseColor(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
