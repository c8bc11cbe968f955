package com.peltelin.driver.gray

import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.tools.widgets.graystyle.flag.GreyStyleFlagStorage

/** The grey-style flag the server last sent, kept across app starts. */
class DriverGreyStyleFlagStorage : GreyStyleFlagStorage {

    private val store by lazy { KvStoreFactory.getInstance().getStore(STORE_NAME) }

    override fun isGreyStyleEnabled(): Boolean = store.getBoolean(KEY_GREY_STYLE, false)

    override fun setGreyStyleEnabled(enabled: Boolean) {
        store.putBoolean(KEY_GREY_STYLE, enabled)
    }

    companion object {
        private const val STORE_NAME = "driver_grey_style"
        private const val KEY_GREY_STYLE = "grey_style_enabled"
    }
}
