package com.didi.sdk.business.core.home.model

import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/** The home page as the server sends it: the header, the icon row and the marquee. */
class HomePageInfo : BaseNetResponse() {

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("header")
        var header: HeaderInfo? = null

        @SerializedName("jin_gang")
        var jinGang: JinGangInfo? = null

        @SerializedName("banner")
        var banner: BannerInfo? = null

        @SerializedName("msg_bubble")
        var msgBubble: MsgBubble? = null

        /** The hitch-ride tab's data: the agreement to sign. */
        @SerializedName("sfc_info")
        var sfcInfo: SFCInfo? = null

        /** Why the hitch-ride tab is not available, when it is not. */
        @SerializedName("sfc_unavailable")
        var sfcUnavailable: SFCInfo? = null
    }

    /** The message bubble under the title bar's message entry. */
    class MsgBubble {
        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null

        @SerializedName("text")
        var text: String? = null
    }

    class HeaderInfo {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("sub_title")
        var subTitle: String? = null
    }

    class JinGangInfo {
        @SerializedName("items")
        var items: List<JingGangIconItem>? = null
    }

    class JingGangIconItem {
        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null
    }

    class BannerInfo {
        @SerializedName("banners")
        var banners: List<HomeRewardInfo.Data.Banner>? = null

        @SerializedName("color")
        var color: String? = null
    }

    /** The rows of the home list, in order, for the parts the server sent. */
    fun toItems(): List<HomeItemViewType.ItemData> {
        val items = mutableListOf<HomeItemViewType.ItemData>()
        data?.header?.let { items.add(HomeItemViewType.ItemData(HomeItemViewType.HEADER, it)) }
        data?.jinGang?.let { items.add(HomeItemViewType.ItemData(HomeItemViewType.JIN_GANG, it)) }
        data?.banner?.takeIf { !it.banners.isNullOrEmpty() }
            ?.let { items.add(HomeItemViewType.ItemData(HomeItemViewType.HORSE_RACE_LAMP, it)) }
        return items
    }
}
