/*
 * Provides a lazily created Handler for the main thread and two helpers that run a block on a
 * dispatcher, either directly or through post.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}


inline fun IThreadDispatcher.dsl(crossinline block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    this.block()
    return this
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    this.post(Runnable { this.block() })
}
