package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 应用内广播所用的上下文
 */
internal object LocalBroadcastSupport {
    fun resolve(): Context = appContext
}
