package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import me.drakeet.multitype.ItemViewBinder

/** A recommended hot spot of the card: its name and distance; "go" asks to navigate there (event type 1). */
class RecommendItemViewBinder(
    private val context: Context,
    private val callback: (navInfo: MapServiceProvider.NavInfo?, eventType: Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.RecommendData.RecommendItem, RecommendItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_state_detection_item_hotmap_recommend_item, parent, false))

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: StateDetectHotMapRecommendResponse.RecommendData.RecommendItem
    ) {
        holder.title.text = item.title
        holder.distance.text = item.distanceDesc
        holder.divider.visibility = if (item.isLast) View.VISIBLE else View.GONE
        holder.go.setOnClickListener {
            callback(MapServiceProvider.NavInfo(item.lat, item.lng, item.title, NAV_TYPE_HOT_SPOT, null), EVENT_NAVI)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.hh_state_detection_recommend_title)
        val distance: TextView = itemView.findViewById(R.id.hh_state_detection_recommend_distance)
        val go: View = itemView.findViewById(R.id.hh_state_detection_recommend_go)
        val divider: View = itemView.findViewById(R.id.hh_state_detection_recommend_divider)
    }

    companion object {
        private const val NAV_TYPE_HOT_SPOT = 4
        const val EVENT_NAVI = 1
    }
}
