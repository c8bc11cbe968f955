/*
 * Bottom-style dialog fragment that hides its message text and hands view setup to a
 * caller-supplied callback. setOnInterceptPageInitCallBack must run before the view is created,
 * because onViewCreatedImpl calls the callback unconditionally. After the parent lays out the
 * buttons, the button container's top margin is set by whether the message view is reported shown.
 */
package com.didi.sdk.business.core.modesettings.dest.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

class  InterceptDialogWithCheckBox(dialogInfo:DialogInfo): HHDialogFragment(dialogInfo) {
    /**
     * Being lateinit, reading this before the setter runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  mOnInterceptPageInitcallback : OnInterceptPageInitCallBack

    fun setOnInterceptPageInitCallBack(callback: OnInterceptPageInitCallBack){
        mOnInterceptPageInitcallback = callback
    }
    override fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {
        mOnInterceptPageInitcallback.onViewInit(this)
    }

    override fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        msgViewShown: Boolean
    ): Boolean {
        // Hides the message view and returns false whatever content is passed.
        msgView()?.visibility = View.GONE
        return false
    }

    override fun refreshButtonViews(
        button: List<DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        super.refreshButtonViews(button, titleViewShown, msgViewShown)
        val  lp =   buttonContainer()?.layoutParams as? LinearLayout.LayoutParams
        lp?.run {
            // Gives a 34dp gap when msgViewShown is true, else none; reassigning the params makes
            // the change take effect.
            topMargin =  resources.getDimensionPixelSize(if(msgViewShown)R.dimen._34_dp else R.dimen._0_dp)
            buttonContainer()?.layoutParams = lp
        }
    }

    interface OnInterceptPageInitCallBack{
        fun onViewInit(dialog : InterceptDialogWithCheckBox)
    }

}
