/*
 * Sends address-page analytics events through OmegaSDK.trackEvent. Every method builds a fresh
 * HashMap of attributes and fires one event under a fixed id. The home and company click events
 * send an empty map. No state is kept between calls, so the methods can be called in any order.
 */
package com.sdk.address.util

import com.didichuxing.omega.sdk.init.OmegaSDK

class CommonAddressTrack {

    companion object {
        val BUSINESS_LINE_KF = "kf"
        val BUSINESS_LINE_WYC = "wyc"
        val FUNCTION_NAME_SAVE_ADDRESS = "save_address"
        val FUNCTION_NAME_COMMUTE_MSG = "commute_msg"

        // 页面展示
        fun trackPageSwitch(is_home: String, is_company: String) {
            // Both flags are passed through exactly as given, with no conversion or validation.
            val feedData = HashMap<String, Any>().apply {
                put("is_home", is_home)
                put("is_company", is_company)
            }
            OmegaSDK.trackEvent("kf_address_pg_sw", feedData)
        }

        // 家地址点击
        fun trackHomeClick() {
            val feedData = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_home_ck", feedData)
        }

        // 公司地址点击
        fun trackCompanyClick() {
            val feedData = HashMap<String, Any>()
            OmegaSDK.trackEvent("kf_address_company_ck", feedData)
        }

        // 设置item点击
        fun trackSettingItemClick(businessLine: String, functionName: String, result: Int) {
            // The map is typed Any because result is stored as an Int next to the two String
            // values.
            val feedData = HashMap<String, Any>().apply {
                put("business_line", businessLine)
                put("function_name", functionName)
                put("result", result)
            }
            OmegaSDK.trackEvent("kf_address_setting_item_ck", feedData)
        }
    }
}
