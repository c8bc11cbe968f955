/*
 * Forwards a quick-item content click to the container's time dialog, titled with the work-time
 * string.
 */
package com.sdk.address.commute.container

import com.sdk.address.R
import com.sdk.address.commute.view.CommuteQuickItemView

class ClickContentListener(private val container: TripRemindContainer) :
    CommuteQuickItemView.IClickContentListener {
    override fun onClickContent(content: String) {
        // The picked time is saved for that content, and skipped while presenter is null.
        container.showSelectTimeDialog(
            content,
            8,
            R.string.commute_text_select_work_time
        ) { timeStr ->
            container.presenter?.saveTime(content, timeStr)
        }
    }
}
