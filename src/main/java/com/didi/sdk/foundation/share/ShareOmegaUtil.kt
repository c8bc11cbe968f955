/*
 * Reports screenshot-share interactions to EventTracker. Each function sends an event whose name
 * matches the function's own name, with one "page" parameter, so cancel, WeChat, Moments and
 * share-card events can be counted per page. All of the functions are static members of the
 * companion, so Java code can call them without an instance.
 */
package com.didi.sdk.foundation.share

import com.didi.sdk.business.api.EventTracker

/**
 * The class holds no state, and all use goes through the companion object.
 */
class ShareOmegaUtil() {
    companion object {
        /**
         * share cancel omega log
         * @param page
         */
        @JvmStatic
        fun kf_screenshot_share_cancel_ck(page: String?) {
            // A null page is still stored, so the event always carries a "page" key, possibly with
            // a null value.
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", map)
        }

        /**
         * wechat share omega log
         */
        @JvmStatic
        fun kf_screenshot_share_wechat_ck(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", map)
        }

        /**
         * wechat moments share omega log
         */
        @JvmStatic
        fun kf_screenshot_share_moment_ck(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", map)
        }

        /**
         * share card omega log
         */
        @JvmStatic
        fun kf_screenshot_share_card_sw(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            EventTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", map)
        }
    }
}
