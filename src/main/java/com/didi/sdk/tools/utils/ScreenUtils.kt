package com.didi.sdk.tools.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * 屏幕尺寸换算
 */
object ScreenUtils {

    /**
     * dp 转 px
     */
    fun dp(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
    }
}
