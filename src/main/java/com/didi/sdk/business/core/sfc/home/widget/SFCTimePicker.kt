package com.didi.sdk.business.core.sfc.home.widget

import android.app.AlertDialog
import android.content.Context
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse

/**
 * Lets the driver pick one of the departure times the passenger accepts.
 */
class SFCTimePicker(private val context: Context) {

    interface OnSelectTimeChangedListener {
        fun onChanged(time: Long, displayName: String)
    }

    fun show(item: SFCTimePickerResponse.PickerItem, listener: OnSelectTimeChangedListener) {
        val times = item.times ?: emptyList()
        AlertDialog.Builder(context)
            .setTitle(item.title)
            .setItems(times.map { it.text ?: "" }.toTypedArray()) { _, which ->
                listener.onChanged(times[which].time, times[which].text ?: "")
            }
            .show()
    }
}
