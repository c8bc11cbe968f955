package com.didi.sdk.business.core.modesettings.view.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo

/** The ranges of a switch, one chosen; a click chooses another (when [selectable]) and reports it. */
class RangeItemsAdapter(
    private val context: Context,
    private val items: List<GoodOrderInfo.RangeItems>,
    private val selectable: Boolean
) : RecyclerView.Adapter<RangeItemsAdapter.ViewHolder>() {

    private var onRangeItemClick: ((GoodOrderInfo.RangeItems) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setOnRangeItemClick(listener: (GoodOrderInfo.RangeItems) -> Unit) {
        onRangeItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_range_item, parent, false) as TextView
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.isSelected = item.isSelected
        holder.textView.setOnClickListener {
            if (selectable) {
                items.forEach { it.isSelected = it === item }
                notifyDataSetChanged()
            }
            onRangeItemClick?.invoke(item)
        }
    }
}
