package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK

/**
 * 常用地址点击埋点
 */
object ClickTracker {

    // 家/公司的点击：item为home或company，action为set(设置)或more(修改)
    @JvmStatic
    fun track(item: String, action: String) {
        val feedData = HashMap<String, Any>().apply {
            put("action", action)
        }
        OmegaSDK.trackEvent("kf_address_${item}_ck", feedData)
    }
}
