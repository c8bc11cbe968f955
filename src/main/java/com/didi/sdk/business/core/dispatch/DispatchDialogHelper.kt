package com.didi.sdk.business.core.dispatch

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BoomDialogProvider
import com.didi.sdk.business.api.DialogServiceProvider

/** The dialogs of the dispatch pages: the server's dialog, dismissed on any button. */
object DispatchDialogHelper {
    object Dialogs {
        fun showDialog(activity: FragmentActivity, info: DialogServiceProvider.DialogInfo) {
            BoomDialogProvider.getInstance().show(activity, info) { dialog, _, _ -> dialog.dismiss() }
        }
    }
}
