package com.didi.sdk.tools.utils.ktx

import com.didi.sdk.tools.utils.ScreenUtil

/**
 * 屏幕尺寸，交给 [ScreenUtil]
 */
object ScreenUtils {

    val screenWidth: Int
        get() = ScreenUtil.getWindowWidth()

    val screenHeight: Int
        get() = ScreenUtil.getWindowHeight()
}
