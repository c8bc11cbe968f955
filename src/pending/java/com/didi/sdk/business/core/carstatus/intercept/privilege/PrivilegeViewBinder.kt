/*
 * Renders HookInfoBoom.PrivilegeInfo items as RecyclerView rows through the multitype
 * ItemViewBinder contract: onCreateViewHolder inflates the item layout into a holder, and
 * onBindViewHolder later fills that holder's title, highlighted content and tag flow from each
 * item.
 */
package com.didi.sdk.business.core.carstatus.intercept.privilege

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import com.didi.sdk.business.core.carstatus.databinding.HhCarstatusOrderBoomPrivilegeItemBinding
import com.didi.sdk.tools.utils.ktx.getColorRes
import com.didi.sdk.foundation.tools.setHighlightText
import com.didi.sdk.tools.utils.StringUtils
import me.drakeet.multitype.ItemViewBinder

class PrivilegeViewBinder : ItemViewBinder<HookInfoBoom.PrivilegeInfo, PrivilegeViewBinder.ViewHolder>() {

    companion object {
        /**
         * Resolved once, when the companion is first initialized, so every bound row reuses the
         * same color value.
         */
        private val HIGHLIGHT_COLOR = getColorRes(R.color.color_FA6528)
    }

    class ViewHolder(val binding: HhCarstatusOrderBoomPrivilegeItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        val binding = HhCarstatusOrderBoomPrivilegeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HookInfoBoom.PrivilegeInfo) {
        with(holder.binding) {
            tvTitle.text = item.title
            tvContent.setHighlightText(
                StringUtils.highlight(item.content, 24, HIGHLIGHT_COLOR, true)
            )

            // The safe cast passes null instead of throwing when tags is not a MutableList.
            tagFlowLayout.setTags(item.tags as? MutableList<TagInfo>)
        }
    }

}
