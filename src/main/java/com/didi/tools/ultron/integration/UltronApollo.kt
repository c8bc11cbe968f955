package com.didi.tools.ultron.integration

import com.didichuxing.apollo.sdk.ApolloSdk

internal object UltronApollo {
    private const val ENABLE_KEY = "ultron_enable"
    private const val LAZY_INIT_KEY = "ultron_lazy_init"

    fun ultronIsEnable(): Boolean = ApolloSdk.getToggle(ENABLE_KEY).allow()

    fun ultronLazyInit(): Boolean = ApolloSdk.getToggle(LAZY_INIT_KEY).allow()
}
