/*
 * Shows a bottom-anchored loading dialog that the user cannot cancel, stepping through tip texts
 * and animations chosen by an order dispatch type. show() puts the dispatch type into the
 * arguments, and onViewCreated loads the matching resource list and starts playback. Each step
 * sets its text and animation, then posts playAnimTask after that step's duration to advance.
 * Playback ends after the last entry, and onDestroyView removes any pending step.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.orderloading

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.constants.GrabDialogConstants
import com.didi.sdk.business.core.orderselector.constants.GrabDialogRes
import com.didi.sdk.business.view.DialogLauncher
import com.didi.sdk.foundation.tools.StringResolver
import com.didi.sdk.tools.utils.HandlerUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.LottieSupportNetImageView

class OrderGrabLoadingDialog : DialogFragment() {

    private var animView: LottieSupportNetImageView? = null
    private var tipsView: KfTextView? = null
    /**
     * Index of the current entry in animRes; it can run past the end, and then playAnim does
     * nothing.
     */
    private var animIndex = 0
    private val animRes = arrayListOf<GrabDialogRes>()

    // Advances to the next animation step once the current one has run its duration
    private val playAnimTask = Runnable {
        animIndex++
        playAnim()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.KfDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.hh_orderselector_dialog_grab_order_loading)
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches are both ignored, so the dialog closes through
        // dismiss() rather than by user action.
        dialog.setCancelable(false)
        // Transparent background, bottom gravity and full width make the content sit as a bottom
        // sheet.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = this.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.windowAnimations = R.style.HHBottomDialogAnimStyle
            this.attributes = lp
        }
        return dialog
    }

    override fun dismiss() {
        // Returns early when the dialog is not attached or is hidden, so repeated dismiss calls do
        // nothing.
        if (!isAdded || isHidden) {
            return
        }

        // Allowing state loss lets this run after state is saved, and runCatching swallows any
        // exception from the dismissal.
        kotlin.runCatching {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        val view = inflater.inflate(R.layout.hh_orderselector_dialog_grab_order_loading, container, false)
        animView = view.findViewById(R.id.animView)
        tipsView = view.findViewById(R.id.loading_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to dispatch type 0 when there are no arguments.
        val res = GrabDialogConstants.getResList(arguments?.getInt(KEY_ORDER_DISPATCH_TYPE, 0) ?: 0)
        // Clearing and resetting the index restarts playback from the first step when the view is
        // recreated, instead of appending to the old list.
        animRes.clear()
        animRes.addAll(res)
        animIndex = 0
        playAnim()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancels the scheduled next step so it cannot update views that were torn down.
        HandlerUtils.removeCallbacks(playAnimTask)
        super.onDestroyView()
    }

    private fun playAnim() {
        // With three entries, indices 0 to 2 play; at index 3 nothing is posted, which ends the
        // chain.
        if (animIndex < animRes.size) {
            performPlayAnim(animRes[animIndex])
        }
    }

    private fun performPlayAnim(res: GrabDialogRes) {
        tipsView?.text = StringResolver.resolve(res.text)
        animView?.setAnimUrl(res.animUrl)

        // Each step schedules exactly one follow-up, which chains the steps together.
        HandlerUtils.postDelayed(playAnimTask, res.duration)
    }

    companion object {
        const val KEY_ORDER_DISPATCH_TYPE = "key_order_dispatch_type"

        /**
         * Returns the instance so the caller can dismiss it later.
         */
        fun show(fragmentManager: FragmentManager, orderDispatchType: Int): OrderGrabLoadingDialog {
            return OrderGrabLoadingDialog().also {
                it.arguments = bundleOf(KEY_ORDER_DISPATCH_TYPE to orderDispatchType)
                DialogLauncher.getInstance().show(fragmentManager, it, 0)
            }
        }
    }
}
