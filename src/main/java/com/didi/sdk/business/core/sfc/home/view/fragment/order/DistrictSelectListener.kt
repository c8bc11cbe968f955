/*
 * Handles a pick from the simple list dialog. The fragment always handles the item first; only an
 * Address tag then sets the district, shows its name, updates filters, reloads the list and logs
 * it.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.home.widget.SFCSimpleListDialog

class DistrictSelectListener internal constructor(private val fragment: MatchOrderListFragment) : SFCSimpleListDialog.OnSelectChangedListener {
    override fun onChanged(data: SFCSimpleListDialog.PickItem) {
        fragment.onPickItemSelected(data)
        val address = data.tag as? Address

        // An item whose tag is null or not an Address stops here, after only the fragment's own
        // handling.
        address ?: return

        fragment.viewModel.setDistrict(address)
        fragment.countyCallback?.setCountyText(address.name ?: "")
        fragment.updateFilterState()
        fragment.viewModel.refresh()

        EventTracker.getInstance().track("hh_sfc_filter_content_ck", fragment.getAllTrackAttrs("county_select", address.name))
    }

}
