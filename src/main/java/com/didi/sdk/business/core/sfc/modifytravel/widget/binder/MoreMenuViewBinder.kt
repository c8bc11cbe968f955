package com.didi.sdk.business.core.sfc.modifytravel.widget.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.chooseorder.model.MoreMenu
import me.drakeet.multitype.ItemViewBinder

/** One operation of a travel's menu; a click hands it to [onClick]. */
class MoreMenuViewBinder(private val onClick: (MoreMenu) -> Unit) :
    ItemViewBinder<MoreMenu, MoreMenuViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, item: MoreMenu) {
        (holder.itemView as TextView).text = item.title
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
