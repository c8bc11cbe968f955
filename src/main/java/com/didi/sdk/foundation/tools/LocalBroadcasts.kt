package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.tools.utils.ktx.appContext

/**
 * 应用内广播一个 action，extras 由 [fill] 填入
 */
fun sendLocalBroadcast(action: String, fill: (Intent) -> Intent) {
    LocalBroadcastManager.getInstance(appContext).sendBroadcast(fill(Intent(action)))
}

/**
 * 在应用内注册 [receiver]，接收这些 action
 */
fun registerLocalReceiver(receiver: BroadcastReceiver, vararg actions: String) {
    val filter = IntentFilter()
    actions.forEach { filter.addAction(it) }
    LocalBroadcastManager.getInstance(appContext).registerReceiver(receiver, filter)
}

fun unregisterLocalReceiver(receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(appContext).unregisterReceiver(receiver)
}

/**
 * 应用内广播，供 Java 与 Kotlin 调用方
 */
object LocalBroadcastSupport {
    /** The context the app's local broadcasts go through. */
    fun resolve(): Context = appContext

    @JvmStatic
    fun sendBroadcast(action: String) {
        sendBroadcast(Intent(action))
    }

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /** Broadcasts [action] with the extras [fill] puts in. */
    @JvmStatic
    fun sendBroadcast(action: String, fill: (Intent) -> Intent) = sendLocalBroadcast(action, fill)

    @JvmStatic
    fun register(receiver: BroadcastReceiver, vararg actions: String) = registerLocalReceiver(receiver, *actions)

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver) = unregisterLocalReceiver(receiver)
}
