package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import com.didi.sdk.business.api.ActivityTracker

/**
 * A list of choices over the current page; the one picked goes to the listener.
 */
object SFCSimpleListDialog {

    class PickItem(val name: String, val tag: Any?)

    interface OnSelectChangedListener {
        fun onChanged(data: PickItem)
    }

    fun show(title: String, items: List<PickItem>, selected: PickItem?, listener: OnSelectChangedListener) {
        val activity = ActivityTracker.getInstance().currentActivity ?: return
        val checked = items.indexOfFirst { selected != null && it.name == selected.name }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items.map { it.name }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                listener.onChanged(items[which])
            }
            .show()
    }
}
