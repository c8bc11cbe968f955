/*
 * Wires the two clicks of a home/company row to the view: each opens the view's poi list with type
 * 3 and its pages, then logs a "home" click event.
 */
package com.sdk.address.address.widget

import com.sdk.address.util.ClickTracker

class CommonAddressViewClosure(private val view: CommonAddressView): SugHomeCompanyItemView.IItemClickListener {
    override fun onClickMore() {
        // In this callback the selected poi is ignored and the view just selects type 3.
        view.showPoiList(3, view.pages) {
            view.selectPoiType(3)
        }
        ClickTracker.track("home", "more")
    }

    override fun onClickItem() {
        // The chosen poi goes to the view's listener, and nothing happens if that listener is
        // null.
        view.showPoiList(3, view.pages) {poi ->
            view.listener?.onPoiClick(poi)
        }
        ClickTracker.track("home", "set")
    }
}
