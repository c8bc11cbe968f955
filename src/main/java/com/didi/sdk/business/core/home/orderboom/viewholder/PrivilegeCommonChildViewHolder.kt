/*
 * Binds one privilege child item into a RecyclerView row for the multitype adapter. The title is
 * shown as is, while the name and description pass through the same highlight call with a shared
 * color. Tapping the row reports the item to the caller's callback and then opens its jump URL in
 * an H5 page when one exists.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.H5Navigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeLayoutPrivilegeChildCommonItemBinding
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.ResourceHelper
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

class PrivilegeCommonChildViewHolder(
    private val clickCallback: (PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) -> Unit
) : ItemViewBinder<PrivilegeListResponse.PrivilegeData.PrivilegeChildItem,
        PrivilegeCommonChildViewHolder.ViewHolder>() {

    companion object {
        /**
         * Resolved once when the companion is initialized and shared by every binder instance.
         */
        private val HIGHLIGHT_COLOR: Int =
            ResourceHelper.getColor(R.color.color_FA6528)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        val binding = HhHomeLayoutPrivilegeChildCommonItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PrivilegeListResponse.PrivilegeData.PrivilegeChildItem) {
        holder.binding.titleView.text = item.title
        holder.binding.nameView.text = StringUtils.highlight(item.name, 24, HIGHLIGHT_COLOR, true)
        holder.binding.valueView.text =
            StringUtils.highlight(item.description, 24, HIGHLIGHT_COLOR, true)
        // The listener is replaced on each bind, so a recycled row acts on its current item.
        holder.binding.root.setOnClickListener {
            // The callback runs on every tap, before and regardless of any navigation.
            clickCallback.invoke(item)
            // Open the item's link page only when a jump URL is present
            if (!StringUtils.isEmpty(item.jumpUrl)) {
                H5Navigator.getInstance().open(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }


    class ViewHolder(val binding: HhHomeLayoutPrivilegeChildCommonItemBinding)
        : RecyclerView.ViewHolder(binding.root)
}
