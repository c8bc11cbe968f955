/*
 * Copies a remote toggle into a local key-value store and exposes the stored flag. The flag is
 * read once during object initialization, before the listener is registered. A later toggle change
 * is saved but only reaches the getter on the next initialization.
 */
package com.didi.sdk.business.core.msg.msghandle

import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.KvStoreFactory
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

/**
 * 通过 Apollo 控制 RegisterPush 开关
 */
object RegisterPushControlApollo {
    private const val REGISTER_PUSH_PARAM_KEY = "REGISTER_PUSH_PARAM"
    private val registerPushStorage: KVStorageServiceProvider.Storage = KvStoreFactory.getInstance().getStore("register_push_switch")
    /**
     * Defaults to false when nothing has been stored yet.
     */
    private val registerPushParam = registerPushStorage.getBoolean(REGISTER_PUSH_PARAM_KEY, false)

    init {
        ToggleManager.getInstance().addListener("hhdriver_register_push_switch") { toggle ->
            onRegisterPushSwitchChanged(toggle)
        }
    }

    private fun onRegisterPushSwitchChanged(toggle: IToggle?) {
        // A null toggle and a disallowed toggle both store false.
        if (toggle != null && toggle.allow()) {
            registerPushStorage.putBoolean(REGISTER_PUSH_PARAM_KEY, true)
        } else {
            registerPushStorage.putBoolean(REGISTER_PUSH_PARAM_KEY, false)
        }
    }

    /**
     * 获取初始化时从本地存储读取的 RegisterPush 开关
     */
    fun getRegisterPushParamControl(): Boolean {
        return registerPushParam
    }
}
