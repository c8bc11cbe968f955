/*
 * Shows the banners of a home page item in a vertical carousel and handles taps on them. Full and
 * partial binding both pass a BannerInfo to refresh. refresh sends show events when the banner
 * content has changed, then rebinds the carousel only when the new list differs from the copy held
 * in mBannerList. That copy is the state carried from one refresh to the next. The companion build
 * inflates the item layout.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.UserInfoProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.HomeFeatureSwitch
import com.didi.sdk.business.core.home.util.HomeTrackHelper
import com.didi.sdk.tools.utils.DoubleClickUtil

/**
 * 跑马灯
 */
class HomeHorseRaceLampViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)
    /**
     * Copy of the last bound banners. It starts empty, so the first non-empty refresh counts as
     * changed and is tracked.
     */
    private val mBannerList = mutableListOf<HomeRewardInfo.Data.Banner>()

    /**
     * Partial update expects a BannerInfo under the "dt" key. A missing key or null value leaves
     * the view unchanged, and any other type fails the cast.
     */
    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        val dt = payloads["dt"] ?: return
        refresh(dt as HomePageInfo.BannerInfo)
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        // Type 11 marks this banner item. A mismatch throws in debug builds and is only logged
        // otherwise, so the view keeps what it last showed.
        if (itemData.type != 11) {
            val err = "The type(${itemData.type}) mismatch, expect type is 11"
            if (DebugSwitch.instance.isDebug) {
                throw java.lang.IllegalStateException(err)
            } else {
                AppLogger.instance.warn(err)
            }
        } else {
            refresh(itemData.data as HomePageInfo.BannerInfo)
        }

    }

    private fun refresh(bannerInfo: HomePageInfo.BannerInfo) {
        // A null banner list skips both tracking and rebinding.
        bannerInfo.banners?.let { banners ->
            //支持埋点且数据有更新才进行埋点
            if (HomeFeatureSwitch.isBannerTrackEnabled
                    && !compareBannerOnlyContent(mBannerList, bannerInfo.banners as ArrayList<HomeRewardInfo.Data.Banner>)) {
                // Sends one show event per banner in the new list, with the current city id and
                // user id.
                bannerInfo.banners?.forEach {
                    HomeTrackHelper.trackBannerShow(it.logData, it.title, CityInfoProvider.instance.getCityId(), UserInfoProvider.instance.getUserId())
                }
            }
            // Skips rebinding when the stored copy equals the new list element by element. By this
            // point the show tracking above has already run.
            if (mBannerList == bannerInfo.banners) return
            mBannerList.clear()
            mBannerList.addAll(banners)
            // The color and data are set before the listener, which is replaced on every rebind.
            verticalMarquee.setColor(bannerInfo.color)
            verticalMarquee.setData(mBannerList)
            verticalMarquee.setOnItemClickListener {
                //跑马灯点击
                if (!DoubleClickUtil.isFastDoubleClick()) {
                    HomeTrackHelper.trackBannerClick(it.logData, it.title)
                    HomeAdTrackHelper.doSendReq(it.clickTracks)
                    // Only "h5" and "applets" navigate; any other jumpUrlType records the click
                    // but opens nothing.
                    when (it.jumpUrlType) {
                        "h5" -> {
                            H5Navigator.instance.open(itemView.context, it.jumpUrl)
                        }
                        "applets" -> {
                            //applet 小程序
                            AppletNavigator.instance.open(it.jumpUrl)
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true only when both lists are non-empty, have the same size and match at each index
     * in activityId, jumpUrl, jumpUrlType, content and title. Other fields, such as logData, are
     * ignored. For example, old [A] and new [A'] that differ only in logData give true, so no show
     * event is sent. Two empty lists give false.
     */
    private fun compareBannerOnlyContent(oldList: MutableList<HomeRewardInfo.Data.Banner>?, newList: ArrayList<HomeRewardInfo.Data.Banner>?): Boolean {
        // Different sizes, or only one list being null, count as changed.
        if (oldList?.size != newList?.size) return false
        if (oldList != null && newList != null) {
            return if (oldList.size > 0) {
                (0 until oldList.size).all {
                    oldList[it] is HomeRewardInfo.Data.Banner
                            && (oldList[it].activityId == newList[it].activityId &&
                            oldList[it].jumpUrl == newList[it].jumpUrl &&
                            oldList[it].jumpUrlType == newList[it].jumpUrlType &&
                            oldList[it].content == newList[it].content &&
                            oldList[it].title == newList[it].title)
                }
            } else
                false
        } else
            return false
    }


    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp
        /**
         * Inflates with attachToRoot false so the adapter attaches the item view itself.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?) =
                HomeHorseRaceLampViewHolder(layoutInflater.inflate(
                        LAYOUT_ID, root, false
                ))
    }
}
