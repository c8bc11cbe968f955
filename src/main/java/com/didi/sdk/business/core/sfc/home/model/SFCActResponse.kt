package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The activity banners of the hitch-ride home. */
class SFCActResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: List<Item>? = null

    class Item : HhBannerView.BannerItemData {
        /** "h5" or "applets". */
        @SerializedName("type")
        var type: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("image_url")
        override var imageUrl: String? = null
    }
}
