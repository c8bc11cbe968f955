/*
 * Handles a click on a search entrance. It opens the address search screen from the layout's
 * activity, then records the search under this listener's own search id.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.AddressNavigator
import com.sdk.address.address.confirm.search.tracker.SearchConfirm
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

internal class SearchEntryClickListener(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val tipsBarInfo: TipsBarInfo?,
    private val searchId: String
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Navigation uses the layout's searchId, while recording uses the constructor's; the
        // number and the entrance string are passed to startSearch as given.
        AddressNavigator.getInstance(layout.activity?.applicationContext)
            .startSearch(layout.activity, layout.searchId, 11135, "top_tip_content_search_entrance")
        SearchConfirm.recordSearch(param, searchId)
    }
}
