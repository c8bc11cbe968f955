/*
 * Single no-argument callback that SmartCall keeps from its config and hands out.
 */
package com.didi.sdk.business.core.smartcall.api.smartcallconfig

/**
 * 打开通知的回调
 */
interface IOpenNotification {
    fun onOpen()
}
