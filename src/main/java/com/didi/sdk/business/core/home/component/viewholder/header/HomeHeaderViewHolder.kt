/*
 * Binds the home-list header row: build wraps a new HomeHeaderContainerView, bind passes a
 * HeaderInfo to it only when the row type is 0, and bindPartial forwards the whole payload map. A
 * mismatched row is ignored, unless the debug switch is on, in which case it throws.
 */
package com.didi.sdk.business.core.home.component.viewholder.header

import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeItemViewType
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo

class HomeHeaderViewHolder(itemView: View) : HHHomeListAdapter.AbsViewHolder(itemView) {

    private val _view = (itemView as HomeHeaderContainerView)

    override fun bind(itemData: HomeItemViewType.ItemData, position: Int) {
        val data = itemData.data
        if (itemData.type == 0 && data is HomePageInfo.HeaderInfo) {
            _view.bind(data)
        } else {
            if (DebugSwitch.config().isDebug) {
                throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 0")
            }
        }
     }

    /**
     * No key is checked here, so the container view decides which payload entries it applies.
     */
    override fun bindPartial(payloads: MutableMap<String, Any?>, position: Int) {
        _view.bindPartial(payloads)
    }

    companion object {
        fun build(root: ViewGroup): HomeHeaderViewHolder =
            HomeHeaderViewHolder(
                HomeHeaderContainerView(root.context)
            )
    }
}
