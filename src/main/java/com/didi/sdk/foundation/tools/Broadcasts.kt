package com.didi.sdk.foundation.tools

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 应用内广播一个 action
 */
fun sendBroadcast(action: String) {
    LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent(action))
}
