/*
 * Function object that builds a LocalBroadcastManager from the Context that LocalBroadcastSupport
 * resolves.
 */
package com.didi.sdk.foundation.tools

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 返回LocalBroadcastManager对象
 */
internal object LocalBroadcastProvider : () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager {
        // resolve() is called again on each invoke, and its result is passed to getInstance.
        return LocalBroadcastSupport.resolve().let {
            LocalBroadcastManager.getInstance(it)
        }
    }
}
