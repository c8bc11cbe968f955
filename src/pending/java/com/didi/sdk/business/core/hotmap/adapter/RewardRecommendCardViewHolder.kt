/*
 * Binds one reward recommendation row in a hot-map recommendation list. It reads the item's data
 * as a RewardRecommend and fills the title and distance text. It then hands the extra info, tags
 * and labels to bindExtraInfo, bindTags and bindLabels. Tapping the navigation text builds a
 * NavInfo from the spot's coordinates and title, sends it with the tracking parameter to the
 * optional listener, and reports the tags.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.track.Tracker
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RewardRecommend
import com.didi.sdk.tools.widgets.KfTextView

class RewardRecommendCardViewHolder(itemView: View,
                                    private val listener: RecommendListAdapter.OnRecommendListListener?)
    : BaseViewHolder(itemView) {

    /**
     * Views are looked up once per holder, so each rebind only resets their contents.
     */
    private val tvTitle: KfTextView = itemView.findViewById(R.id.reward_recommend_title_tv)
    private val llExtra: LinearLayout = itemView.findViewById(R.id.reward_recommend_extra_info_ll)
    private val llTags: LinearLayout = itemView.findViewById(R.id.reward_recommend_tags_ll)
    private val llLabels: LinearLayout = itemView.findViewById(R.id.reward_recommend_labels_ll)
    private val tvDistanceDesc: KfTextView = itemView.findViewById(R.id.reward_recommend_distance_desc_tv)
    private val tvNaviBtn: KfTextView = itemView.findViewById(R.id.reward_recommend_navi_tv)

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // Data of another type gives null, which clears both texts and passes null lists on.
        val reward = item.data as? RewardRecommend
        tvTitle.text = reward?.title
        tvDistanceDesc.text = reward?.distanceDesc
        reward?.let { recommend ->
            tvNaviBtn.setOnClickListener {
                // The same recommendation fills both parameters.
                handleItemClick(recommend, recommend, it)
            }
        }
        bindExtraInfo(llExtra, reward?.extraList)
        bindTags(llTags, reward?.tags)
        bindLabels(llLabels, reward?.labels)
    }

    // Starts navigation to the recommended spot and reports its tags
    private fun handleItemClick(baseRecommend: RewardRecommend,
                                recommend: RewardRecommend,
                                view: View) {
        // With no listener, navigation is skipped but the tags are still reported.
        listener?.onNaviClick(baseRecommend.let {
            MapServiceProvider.NavInfo(it.lat, it.lng, it.title, 4, null) },
            recommend.trackParam)
        Tracker.reportTags(recommend.tags)
    }
}
