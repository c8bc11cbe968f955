/*
 * Binds a home-list row whose item view is a HomeJinGangView: build creates that view, bind passes
 * the item list of a JinGangInfo to it when the row type is 16, and bindPartial rebinds from the
 * "r" payload alone. A type or data mismatch is ignored, unless the debug switch is on, in which
 * case it throws.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeJinGangView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderJinGangWeiViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    /**
     * The cast only holds for views made by build; any other itemView throws ClassCastException
     * when the holder is constructed.
     */
    private val _view = (itemView as HomeJinGangView)

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        val data = itemData.data
        if (itemData.type == 16 && data is HomePageInfo.JinGangInfo) {
            _view.bind(data.items, position)
        } else {
            if (DebugSwitch.config().isDebug) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 16")
            }
        }
    }

    // The "r" payload carries a replacement item list; anything that is not a list binds as null.
    @Suppress("UNCHECKED_CAST")
    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        // With no "r" key the view is left as it is, but an "r" key mapped to null still calls
        // bind with null.
        if (payloads.containsKey("r")) {
            (payloads["r"]?.let { it as? List<HomePageInfo.JingGangIconItem> })
                .let {
                    _view.bind(it, position)
                }
        }
    }

    companion object {
        fun build(root: ViewGroup): HomeHeaderJinGangWeiViewHolder =
            HomeHeaderJinGangWeiViewHolder(
                HomeJinGangView(root.context)
            )
    }

}
