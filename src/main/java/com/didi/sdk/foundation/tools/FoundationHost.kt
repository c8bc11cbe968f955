package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.tools.utils.ktx.appContext

/** What the hosting app lends the foundation tools: its context, and its flag (whether it is a debug build). */
class FoundationHost private constructor() {

    companion object {
        @JvmStatic
        val instance: FoundationHost by lazy { FoundationHost() }
    }

    fun getContext(): Context = appContext

    fun hasFlag(): Boolean? = DebugSwitch.getInstance().isDebug
}
