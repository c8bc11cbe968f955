package com.didi.sdk.foundation.tools

import android.provider.Settings
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 悬浮窗权限：安全来电提醒以悬浮窗展示
 */
object PermissionHelper {
    @JvmStatic
    fun hasPermission(): Boolean = Settings.canDrawOverlays(appContext)
}
