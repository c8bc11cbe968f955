/*
 * Adapts a time-picker selection into a formatted time string handed to a callback.
 */
package com.sdk.address.commute.container

import androidx.fragment.app.DialogFragment
import com.sdk.address.commute.dialog.TimePickerDialog
import com.sdk.address.util.LogUtil
import com.sdk.address.util.TimeFormatUtil

class TimeSelectedListener(private val callback: (timeStr: String) -> Unit) :
    TimePickerDialog.ITimeSelectedListener {

    override fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int) {
        LogUtil.log(
            "TripRemindContainer",
            "onTimeSelected() 上班时间: hourOfDay== $hourOfDay minute== $minute"
        )
        // If formatting yields null, an empty string is passed on, so the callback runs once per
        // selection.
        val timeStr = TimeFormatUtil.convertTimeHM2Str(hourOfDay, minute) ?: ""
        callback(timeStr)
    }
}
