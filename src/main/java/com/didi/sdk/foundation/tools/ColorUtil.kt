package com.didi.sdk.foundation.tools

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 颜色解析：服务端下发的 #RRGGBB / #AARRGGBB，为空或无法解析时用默认颜色资源
 */
object ColorUtil {
    @JvmStatic
    fun parseColor(color: String?, defaultColorRes: Int): Int {
        if (!color.isNullOrEmpty()) {
            try {
                return Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                // 使用默认颜色
            }
        }
        return ContextCompat.getColor(appContext, defaultColorRes)
    }
}
