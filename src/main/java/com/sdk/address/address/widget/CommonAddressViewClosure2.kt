/*
 * Wires the two clicks of a home/company row to the view in the same way as the type 3 handler,
 * but it uses type 4 with companyPages and logs "company" events.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.ClickTracker

class CommonAddressViewClosure2(private val view: CommonAddressView): SugHomeCompanyItemView.IItemClickListener {
    override fun onClickMore() {
        // In this callback the selected poi is ignored and the view just selects type 4.
        view.showPoiList(4, view.companyPages) {
            view.selectPoiType(4)
        }
        ClickTracker.track("company", "more")
    }

    override fun onClickItem() {
        // The chosen poi goes to the view's listener, and nothing happens if that listener is
        // null.
        view.showPoiList(4, view.companyPages) {poi ->
            view.listener?.onPoiClick(poi)
        }
        ClickTracker.track("company", "set")
    }
}
