package com.didi.sdk.foundation.tools

import androidx.core.app.NotificationManagerCompat
import com.didi.sdk.tools.utils.ktx.appContext

/** Facts about the phone the foundation tools need. */
class ToolsHelper private constructor() {

    companion object {
        @JvmStatic
        val instance: ToolsHelper by lazy { ToolsHelper() }
    }

    /** Whether the app may show notifications (pushes outside the app). */
    fun isAllowOutPush(): Boolean = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
}
