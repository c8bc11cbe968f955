package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import kotlin.jvm.JvmStatic

class ColorUtil {

    companion object {

        /**
         * 获取一个带透明度的颜色
         *
         * @param color 颜色值
         * @param alpha 颜色透明度 0.0 ～ 1.0
         * @return 带透明度的颜色
         */
        @JvmStatic
        fun getColorWithAlpha(color: Int, alpha: Float): Int {
            // Truncates rather than rounds, so 0.5 gives 127, not 128. Values above 1.0 or below
            // 0.0 are clamped to 0–255 in the next call.
            val alphaInt = (alpha * 255).toInt()
            return getColorWithAlphaInt(color, alphaInt)
        }

        /**
         * 获取一个带透明度的颜色
         *
         * @param color 颜色值
         * @param alpha 颜色透明度 0 ～ 255
         * @return 带透明度的颜色
         */
        @JvmStatic
        fun getColorWithAlphaInt(color: Int, alpha: Int): Int {
            // alpha取值范围 0 ～ 255
            val validAlpha: Int = Math.min(255, Math.max(0, alpha))
            // Keeps the RGB bits and replaces the top byte. For example, 0xFF112233 with alpha 128
            // gives 0x80112233, which is negative as an Int.
            return color and 0x00FFFFFF or (validAlpha shl 24)
        }

    }

    /**
     * 获取一个带透明度的颜色
     *
     * @param alpha 颜色透明度 0.0 ～ 1.0
     * @return 带透明度的颜色
     */
    fun @receiver:ColorInt Int.getWithAlpha(alpha: Float): Int =
        getColorWithAlpha(this, alpha)

    /**
     * 获取一个带透明度的颜色
     *
     * @param alpha 颜色透明度 0 ～ 255
     * @return 带透明度的颜色
     */
    fun @receiver:ColorInt Int.getWithAlphaInt(alpha: Int): Int =
        getColorWithAlphaInt(this, alpha)

}
