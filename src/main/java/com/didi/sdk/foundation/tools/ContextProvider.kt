/*
 * Function object that returns FoundationHost's Context, looked up again on every call.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

/**
 * context 提供器
 */
internal object ContextProvider : () -> Context {

    override fun invoke(): Context {
        return FoundationHost.instance.getContext()
    }
}
