package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 资源读取：取自 [appContext]（应用启动时由 [setupAppContext] 设置）
 */
object ResourceKtx {

    /**
     * 颜色资源转 "#AARRGGBB" 字符串
     */
    fun colorString(@ColorRes colorRes: Int, context: Context): String {
        return String.format("#%08X", ContextCompat.getColor(context, colorRes))
    }
}

@ColorInt
fun getColorRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(appContext, colorRes)

fun getStringRes(@StringRes stringRes: Int): String = appContext.getString(stringRes)

fun getString(@StringRes stringRes: Int): String = appContext.getString(stringRes)

fun resString(@StringRes stringRes: Int, vararg formatArgs: Any?): String =
    appContext.getString(stringRes, *formatArgs)

fun getDrawableRes(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(appContext, drawableRes)

/**
 * dp 转 px
 */
fun dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/**
 * 设置渐变色与四个圆角（左上、右上、右下、左下，单位 px）
 */
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    orientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
): GradientDrawable {
    this.orientation = orientation
    colors = intArrayOf(startColor, endColor)
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    return this
}
