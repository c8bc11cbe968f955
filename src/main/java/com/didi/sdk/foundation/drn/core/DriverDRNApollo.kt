/*
 * Persists a DRN on/off switch taken from a remote toggle and reads per-page config strings from a
 * second toggle. init writes the current toggle state to the store and registers a listener that
 * writes later changes, while enable returns the flag loaded from the store.
 */
package com.didi.sdk.foundation.drn.core

import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

object DriverDRNApollo {

    /** 记录是否开启 DRN */
    private const val SP_KEY = "key_storage_drn_enable"
    private val spDrnEnable = KvStoreFactory.getInstance().getStore("storage_drn_enable")
    /**
     * This is read from the store only once, when the object initializes, so later writes by
     * refreshConfig do not change it in this instance.
     */
    private var enableDrn = spDrnEnable.getBoolean(SP_KEY, false)

    /**
     * 初始化 apollo
     */
    @JvmStatic
    fun init() {
        // 监听 toggle 状态变化
        ToggleManager.getInstance().getToggle("hhdriver_drn_enable") { refreshConfig(it) }
            .let { refreshConfig(it) }
    }

    /**
     * 是否启用 drn 页面
     *
     * @return true 启用; false 禁用
     */
    @JvmStatic
    fun enable(): Boolean {
        return enableDrn
    }

    /**
     * 获取 Apollo Page 配置
     */
    @JvmStatic
    fun getDrnPageConfig(page: String?): String {
        val toggle = ToggleManager.getInstance().get("hhdriver_drn_page_config")
        // This returns the string parameter named by page, or an empty string as the default.
        return toggle.config.getStringParam(page, "")
    }

    /**
     * 刷新配置
     */
    private fun refreshConfig(toggle: IToggle) {
        // Only the store is written here; enableDrn keeps its earlier value.
        spDrnEnable.putBoolean(SP_KEY, toggle.isOn)
    }
}
