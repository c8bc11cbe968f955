/*
 * Reacts to an area picked in the business-area dialog. It stores the child address on the
 * fragment's view model, shows its name, updates the filter state, reloads the list and logs the
 * choice.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCBusinessAreaDialog

class BusinessAreaChangeListener internal constructor(private val fragment: MatchOrderListFragment) : SFCBusinessAreaDialog.OnSelectBusinessAreaChangedListener {
    override fun onChanged(parentAddress: Address, childAddress: Address) {
        fragment.viewModel.setBusinessArea(childAddress)
        // A null name shows as empty text.
        fragment.businessAreaCallback?.setCountyText(childAddress.name ?: "")
        fragment.updateFilterState()
        // The reload runs after the setter and the filter update.
        fragment.viewModel.refresh()

        EventTracker.getInstance().track("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("popular_select", childAddress.name))
    }

}
