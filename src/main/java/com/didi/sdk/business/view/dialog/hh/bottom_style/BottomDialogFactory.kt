/*
 * Builds the bottom-style dialog: the DialogFactory hook create hands the given DialogInfo
 * straight to createBottomDialog, which wraps it in a new HHDialogFragment.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import androidx.fragment.app.DialogFragment

import com.didi.sdk.business.api.DialogServiceProvider

class BottomDialogFactory : DialogServiceProvider.DialogFactory {
    override fun create(info: DialogServiceProvider.DialogInfo): DialogFragment {
        return createBottomDialog(info)
    }

    fun createBottomDialog(dialogInfo: DialogServiceProvider.DialogInfo): HHDialogFragment {
        return HHDialogFragment(dialogInfo)
    }
}
