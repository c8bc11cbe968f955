/*
 * Keeps a boolean switch in a key-value store: it is read once when the object loads, then a
 * toggle callback overwrites it with whether the toggle allows.
 */
package com.didi.sdk.business.core.setting.pageomegacontrol

import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.Toggle

/**
 * desc: Apollo 开关 hhdriver_page_omega_control 的本地缓存，取值为类加载时读取的上次保存结果
 */
object PageOmegaControlApollo {

    private const val PAGE_OMEGA_CONTROL = "PAGE_OMEGA_CONTROL"

    private val mPageOmegaStorage = KvStoreFactory.getInstance().getStore("page_omega_control")
    /**
     * Read before init registers the callback, so updates apply only from the next load; a missing
     * key yields false.
     */
    private val mPageOmegaControl = mPageOmegaStorage.getBoolean(PAGE_OMEGA_CONTROL, false)

    init {
        ToggleManager.getInstance().getToggle("hhdriver_page_omega_control") {
            updatePageOmegaControl(it)
        }
    }

    private fun updatePageOmegaControl(toggle: Toggle?) {
        // A null toggle stores false.
        if (toggle != null && toggle.isAllow) {
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, true)
        } else {
            mPageOmegaStorage.putBoolean(PAGE_OMEGA_CONTROL, false)
        }
    }

    fun getPageOmegaControl() = mPageOmegaControl
}
