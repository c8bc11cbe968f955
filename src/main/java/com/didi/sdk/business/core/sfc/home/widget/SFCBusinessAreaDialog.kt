package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.core.sfc.home.model.Address

/**
 * Picks a business area in two steps: the district, then one of its areas.
 */
object SFCBusinessAreaDialog {

    interface OnSelectBusinessAreaChangedListener {
        fun onChanged(parentAddress: Address, childAddress: Address)
    }

    fun show(data: List<Address>, listener: OnSelectBusinessAreaChangedListener) {
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        AlertDialog.Builder(activity)
            .setItems(data.map { it.name ?: "" }.toTypedArray()) { _, which ->
                val parent = data[which]
                val children = parent.children
                if (children.isNullOrEmpty()) {
                    listener.onChanged(parent, parent)
                    return@setItems
                }
                AlertDialog.Builder(activity)
                    .setTitle(parent.name)
                    .setItems(children.map { it.name ?: "" }.toTypedArray()) { _, child ->
                        listener.onChanged(parent, children[child])
                    }
                    .show()
            }
            .show()
    }
}
