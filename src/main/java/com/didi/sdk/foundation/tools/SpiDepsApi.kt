package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 工具类依赖的外部能力：应用上下文
 */
internal object SpiDepsApi {
    fun getAppContext(): Context = appContext
}
