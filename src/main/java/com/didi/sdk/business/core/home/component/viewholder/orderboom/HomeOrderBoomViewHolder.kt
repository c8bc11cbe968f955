package com.didi.sdk.business.core.home.component.viewholder.orderboom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeCommonChildViewHolder
import com.didi.sdk.business.core.home.util.HomeTrackHelper
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The peak-hour card of the home: the peak periods of the city (one chosen), the privileges of the chosen
 * period, and the reminder button when the server offers one.
 */
class HomeOrderBoomViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /** The card's data: the chart, the privileges of [selected], and what the card's clicks ask of the page. */
    class Card(
        val chart: PrivilegeChartResponse.PrivilegeChartData,
        val selected: PrivilegeChartResponse.BoomItem?,
        val privileges: PrivilegeListResponse.PrivilegeData?,
        val onPeriodClick: (PrivilegeChartResponse.BoomItem) -> Unit,
        val onRemindClick: (CalendarNoticeInfo) -> Unit
    )

    private val titleView: TextView = itemView.findViewById(R.id.order_boom_title)
    private val periodsView: LinearLayout = itemView.findViewById(R.id.order_boom_periods)
    private val remindView: TextView = itemView.findViewById(R.id.order_boom_remind)
    private val privilegeAdapter = MultiTypeAdapter()

    init {
        val list: RecyclerView = itemView.findViewById(R.id.order_boom_privilege_list)
        list.layoutManager = LinearLayoutManager(itemView.context)
        privilegeAdapter.register(
            PrivilegeListResponse.PrivilegeData.PrivilegeChildItem::class.java,
            PrivilegeCommonChildViewHolder { HomeTrackHelper.trackPrivilegeClick(it.title) }
        )
        list.adapter = privilegeAdapter
    }

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        val card = itemData.data as? Card ?: return
        titleView.text = card.chart.title
        periodsView.removeAllViews()
        for (period in card.chart.boomList.orEmpty()) {
            val periodView = LayoutInflater.from(itemView.context)
                .inflate(R.layout.hh_home_layout_order_boom_period, periodsView, false) as TextView
            periodView.text = period.text
            periodView.isSelected = period === card.selected
            periodView.setOnClickListener { card.onPeriodClick(period) }
            periodsView.addView(periodView)
        }
        val notice = card.chart.calendarNotice
        remindView.visibility = if (notice == null) View.GONE else View.VISIBLE
        remindView.setOnClickListener { notice?.let(card.onRemindClick) }
        privilegeAdapter.items = card.privileges?.list.orEmpty()
        privilegeAdapter.notifyDataSetChanged()
    }

    companion object {
        fun build(parent: ViewGroup): HomeOrderBoomViewHolder = HomeOrderBoomViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hh_home_layout_order_boom, parent, false)
        )
    }
}
