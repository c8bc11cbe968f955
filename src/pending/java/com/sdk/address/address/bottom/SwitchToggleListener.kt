/*
 * Flips the header's switch on each click: the new state is the inverse of switchView's checked
 * state. It is set on the view, passed to any registered switchListener, then tracked.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.util.ClickTracker
import com.sdk.poibase.PoiSelectParam

internal class SwitchToggleListener(private val param: PoiSelectParam<*, *>, private val layout: BottomAddressRvHeaderLayout, private val mIsOpen: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        // The checked state is read before it is changed, so a checked switch (true) becomes
        // false.
        val isOpen = !layout.switchView.isChecked
        layout.switchView.setSwitchBtn(isOpen)
        val switchListener = layout.switchListener
        // With no listener set, the view still flips and the click is still tracked.
        if (switchListener != null) {
            switchListener.onSwitchChanged(param, isOpen, layout.switchView)
        }
        ClickTracker.trackSwitch(isOpen)
    }
}
