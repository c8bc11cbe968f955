/*
 * Handles the back action for the intercept dialog, and invoking it runs dismissBoom.
 */
package com.didi.sdk.business.core.carstatus.intercept

import android.os.Bundle
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

internal class OrderBoomInterceptDialogBackListenerClosure(
    private val builder: SimpleBaseDialogFragment.DialogConfig.Builder,
    private val dialog: OrderBoomInterceptDialog
) : () -> Boolean {

    override fun invoke(): Boolean = dismissBoom()

    /**
     * Returns false when no proxy listener is set or the builder is not cancelable. Otherwise it
     * reports button 1 with an empty Bundle, dismisses the dialog and returns true.
     */
    fun dismissBoom(): Boolean = OrderBoomInterceptDialog.getProxyListener()?.let {
        if (!builder.isCancelable) return@let false
        OrderBoomInterceptDialog.getProxyListener()?.onButtonClick(1, Bundle())
        OrderBoomInterceptDialog.dismiss(dialog)
        true
    } ?: false
}
