/*
 * Builds the center-style dialog: the DialogFactory hook create delegates to createNoticeDialog,
 * which wraps the given DialogInfo in a new NoticeDialogFragment returned as a DialogFragment.
 */
package com.didi.sdk.business.view.dialog.hh.center_style

import androidx.fragment.app.DialogFragment

import com.didi.sdk.business.api.DialogServiceProvider

class CenterDialogFactory : DialogServiceProvider.DialogFactory {
    override fun create(info: DialogServiceProvider.DialogInfo): DialogFragment {
        return createNoticeDialog(info)
    }

    fun createNoticeDialog(dialogInfo: DialogServiceProvider.DialogInfo): NoticeDialogFragment {
        return NoticeDialogFragment(dialogInfo)
    }
}
