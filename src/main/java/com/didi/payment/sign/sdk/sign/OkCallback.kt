/*
 * Confirm-dialog OK listener that forwards the press to PayUtil.handleConfirm with the activity
 * given at construction.
 */
package com.didi.payment.sign.sdk.sign

import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.util.PayUtil
import com.didi.payment.base.view.ConfirmDialog

internal class OkCallback(private val activity: FragmentActivity) : ConfirmDialog.OnOkListener {
    override fun onOk() {
        PayUtil.handleConfirm(activity)
    }
}
