package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 颜色与渐变背景
 */
object DrawableTools {

    /** 解析 "#RRGGBB" 等颜色串；为空或无法解析时取颜色资源 defaultRes */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?, @ColorRes defaultRes: Int): Int {
        if (!color.isNullOrEmpty()) {
            try {
                return Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                // 落到默认颜色
            }
        }
        return ContextCompat.getColor(appContext, defaultRes)
    }

    /** 给 drawable 设置渐变色与四角圆角（左上、右上、右下、左下） */
    @JvmStatic
    fun applyGradient(
        drawable: GradientDrawable, @ColorInt startColor: Int, @ColorInt endColor: Int,
        orientation: GradientDrawable.Orientation,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ): GradientDrawable {
        drawable.orientation = orientation
        drawable.colors = intArrayOf(startColor, endColor)
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        return drawable
    }
}
