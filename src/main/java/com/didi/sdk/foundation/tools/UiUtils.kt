package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.applyGradient

/** Colours, sizes and gradient backgrounds for views drawn from server data. */
object UiUtils {

    /** The colour written as "#RRGGBB" / "#AARRGGBB", or the default colour resource when it is missing or bad. */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?, @ColorRes defaultColor: Int): Int =
        color?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it.trim()) }.getOrNull() }
            ?: ResourceHelper.getColor(defaultColor)

    @JvmStatic
    fun getDimension(@DimenRes res: Int): Float = appContext.resources.getDimension(res)

    @JvmStatic
    fun applyGradient(
        drawable: GradientDrawable,
        @ColorInt startColor: Int,
        @ColorInt endColor: Int,
        orientation: GradientDrawable.Orientation,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ): GradientDrawable = drawable.applyGradient(
        startColor, endColor, orientation, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
    )

    /** A gradient through the given colours ("#RRGGBB"); colours that don't parse are left out, one colour fills. */
    @JvmStatic
    fun applyGradientColors(
        drawable: GradientDrawable,
        colors: List<String>,
        orientation: GradientDrawable.Orientation,
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomRightRadius: Float,
        bottomLeftRadius: Float
    ): GradientDrawable {
        val parsed = colors.mapNotNull { runCatching { Color.parseColor(it.trim()) }.getOrNull() }
        drawable.applyGradient(
            parsed.firstOrNull() ?: Color.TRANSPARENT, parsed.lastOrNull() ?: Color.TRANSPARENT, orientation,
            topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
        )
        if (parsed.size > 2) {
            drawable.colors = parsed.toIntArray()
        }
        return drawable
    }
}
