package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderJinGangWeiViewHolder
import com.didi.sdk.business.core.home.component.viewholder.header.HomeHeaderViewHolder
import com.didi.sdk.business.core.home.component.viewholder.orderboom.HomeOrderBoomViewHolder

/** The home list: header, icon row (jin gang), marquee and peak-hour rows, each bound by its view holder. */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.AbsViewHolder>() {

    abstract class AbsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeItemViewType.ItemData, position: Int)

        /** Binds only the changed parts, named by key in the payload. */
        open fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        }
    }

    private val items = mutableListOf<HomeItemViewType.ItemData>()

    fun setData(data: List<HomeItemViewType.ItemData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder = when (viewType) {
        HomeItemViewType.HEADER -> HomeHeaderViewHolder.build(parent)
        HomeItemViewType.JIN_GANG -> HomeHeaderJinGangWeiViewHolder.build(parent)
        HomeItemViewType.HORSE_RACE_LAMP ->
            HomeHorseRaceLampViewHolder.build(LayoutInflater.from(parent.context), parent)
        HomeItemViewType.ORDER_BOOM -> HomeOrderBoomViewHolder.build(parent)
        else -> throw IllegalArgumentException("unknown home item type $viewType")
    }

    override fun onBindViewHolder(holder: AbsViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: AbsViewHolder, position: Int, payloads: MutableList<Any>) {
        val partial = payloads.lastOrNull() as? MutableMap<String, Any?>
        if (partial == null) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindPartial(partial, position)
        }
    }
}
