/*
 * Binds a hot-map recommendation card in a multitype RecyclerView: it shows a header image and a
 * title, and fills a nested list with the card's recommend items. The nested adapter and its
 * backing list are fields of the binder, so every card this binder binds shares them, and each
 * bind replaces their contents. A tap on the header area records a click and initializes the
 * hot-map service with the binder's context. Events from the nested items go straight to the
 * constructor callback.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.api.HotMapServiceImpl
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 热力图立即前往型运营卡片（通用）
 */
class CommonHotMapRecommendViewBinder(
    private val mContext: Context,
    private val callback: (navInfo: MapServiceProvider.NavInfo?, eventType: Int) -> Unit
) :
    ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData, CommonHotMapRecommendViewBinder.ViewHolder>() {

    //推荐热点列表adapter
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Backing list for multiTypeAdapter, cleared and refilled on every bind.
     */
    private val items = arrayListOf<Any>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
            HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding.inflate(inflater,parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: StateDetectHotMapRecommendResponse.RecommendData
    ) {
        //过滤空数据
        if (item.items.isNullOrEmpty()) {
            // Returns before touching the views or recording a show, so a recycled holder keeps
            // whatever it showed last.
            return
        }

        StateDetectTracker.trackShow()

        // Nested item events pass navInfo and eventType to the card callback unchanged.
        multiTypeAdapter.register(
            StateDetectHotMapRecommendResponse.RecommendData.RecommendItem::class.java,
            RecommendItemViewBinder(mContext) { navInfo, eventType ->
                callback(navInfo, eventType)
            }
        )

        with(holder.binding) {
            ivHeadIcon.load(item.imageUrl)
            tvTitle.text = item.title
            clickArea.setOnClickListener {
                onItemClick(this@CommonHotMapRecommendViewBinder, it)
            }

            recyclerView.apply {
                layoutManager = KfLinearLayoutManager(this@CommonHotMapRecommendViewBinder.mContext)
                isFocusableInTouchMode = false
                adapter = multiTypeAdapter
            }

            items.clear()
            // Sets isLast from each item's position: for three items, indexes 0 and 1 get true and
            // index 2 gets false.
            item.items.forEachIndexed { index, recommendItem ->
                recommendItem.isLast = index != item.items.lastIndex
            }
            items.addAll(item.items)
            multiTypeAdapter.items = items
            // Full refresh, because the whole list was replaced.
            multiTypeAdapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(binder: CommonHotMapRecommendViewBinder, view: View) {
        StateDetectTracker.trackClick()
        HotMapServiceImpl.getInstance().init(binder.mContext)
    }

    class ViewHolder(
        val binding: HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
