package com.didi.sdk.business.core.sfc.home.model.uimodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse

/** The rows of the hitch-ride home list. */
sealed class ListType {
    class PlatformRules(val rules: List<String>?) : ListType()

    /** The activity banners. */
    class Banner(private val items: List<SFCActResponse.Item>?) : ListType() {
        fun getBannerList(): List<SFCActResponse.Item>? = items
    }
}
