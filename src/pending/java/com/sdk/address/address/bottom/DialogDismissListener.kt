/*
 * A single shared click listener whose only action is to close the alert dialog that received the
 * click.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.didi.sdk.view.dialog.AlertDialogFragment

internal object DialogDismissListener : AlertDialogFragment.OnClickListener {
    override fun onClick(alertDialogFragment: AlertDialogFragment, v: View) {
        alertDialogFragment.dismiss()
    }
}
