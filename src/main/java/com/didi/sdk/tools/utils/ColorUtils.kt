package com.didi.sdk.tools.utils

/**
 * 颜色工具，交给 [ColorUtil]
 */
object ColorUtils {

    /**
     * @param alpha 透明度 0.0 ～ 1.0
     */
    fun getWithAlpha(color: Int, alpha: Float): Int = ColorUtil.getColorWithAlpha(color, alpha)
}
