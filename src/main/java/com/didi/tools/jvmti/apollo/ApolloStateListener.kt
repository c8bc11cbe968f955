/*
 * Observer that, when the Apollo SDK reports a state change, refreshes only the
 * IO_THREAD_COUNT_CHECK_KEY config through JvmtiConfig.
 */
package com.didi.tools.jvmti.apollo

import android.content.Context
import com.didichuxing.apollo.sdk.observer.StateChangeObserver

/**
 * 开关状态变化时重新读取配置
 */
internal class ApolloStateListener(private val context: Context) : StateChangeObserver {
    override fun onStateChanged() {
        JvmtiConfig.refresh(JvmtiConfig.IO_THREAD_COUNT_CHECK_KEY, context)
    }
}
