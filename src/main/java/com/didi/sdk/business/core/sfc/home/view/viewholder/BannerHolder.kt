/*
 * Renders a ListType.Banner row in a multitype list: the binder inflates the banner layout, and
 * each ViewHolder feeds the item's banner entries to the banner view and handles taps on it,
 * opening a web page or an applet depending on the entry's type.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutBannerBinding
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.ListType
import com.didi.sdk.business.view.banner.HhBannerView
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.ItemViewBinder

class BannerHolder : ItemViewBinder<ListType.Banner, BannerHolder.ViewHolder>(){
    override fun onBindViewHolder(holder: ViewHolder, item: ListType.Banner) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhSfcLayoutBannerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(private val binding: HhSfcLayoutBannerBinding) : RecyclerView.ViewHolder(binding.root),
        OnBannerListener<HhBannerView.BannerItemData> {
        /**
         * Holds the entries most recently handed to the banner view so that a rebind with equal
         * data can be skipped.
         */
        private val bannerList = mutableListOf<HhBannerView.BannerItemData>()
        fun bind(data: ListType.Banner) {
            // Returns early when the held list equals the new one, so the banner is not reset; a
            // null list never equals it and is bound as an empty list.
            if (bannerList == data.getBannerList()) return
            bannerList.clear()
            bannerList.addAll(data.getBannerList() ?: emptyList())
            binding.banner.setData(bannerList)
            binding.banner.setOnBannerListener(this)
        }

        override fun OnBannerClick(data: HhBannerView.BannerItemData?, position: Int){
            if (!DoubleClickUtil.isFastDoubleClick()) {
                // Entries that are not SFCActResponse.Item give a null item, so no branch matches
                // and the tap is ignored.
                val item = data as? SFCActResponse.Item
                // Type "h5" opens its url, using an empty string when it is null, and "applets"
                // opens the applet url; any other type does nothing.
                when (item?.type) {
                    "h5" -> H5Navigator.instance.open(itemView.context, item.url ?: "")
                    "applets" -> AppletNavigator.instance.open((data as SFCActResponse.Item).url)
                }
            }
        }
    }
}
