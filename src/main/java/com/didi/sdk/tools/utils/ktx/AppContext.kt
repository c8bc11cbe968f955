package com.didi.sdk.tools.utils.ktx

import android.content.Context

/**
 * 应用 Context，取自 [setupAppContext] 设置的值
 */
object AppContext {

    val appContext: Context
        get() = com.didi.sdk.tools.utils.ktx.appContext
}
