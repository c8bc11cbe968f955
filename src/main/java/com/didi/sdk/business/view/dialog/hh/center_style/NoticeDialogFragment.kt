/*
 * Centered notice dialog built on AbsDialogFragment. It answers the base class's hooks with a
 * fixed style, an animation, centered gravity, a height taken from a dimension resource and its
 * layout id. onCreateViewImpl then binds the layout's title, scrollable content, extra-content
 * frame and two buttons. These views are reached only through the overridden getters, so each
 * getter returns null until onCreateViewImpl has run. The gradient header, image header, icon,
 * main icon, custom view and close-button layout hooks all return null, so this style provides
 * none of them.
 */
package com.didi.sdk.business.view.dialog.hh.center_style

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DebugSwitch
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.business.view.dialog.hh.base.AbsDialogFragment
import com.didi.sdk.business.view.tools.ViewBackgroundHelper
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

open class NoticeDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) :
    AbsDialogFragment(dialogInfo) {

    /**
     * Views bound in onCreateViewImpl; each stays null if the layout lacks the matching id. They
     * are protected and their getters are open, so subclasses can reuse or replace them.
     */
    protected var mTitle: KfTextView? = null
    protected var mContent: KfTextView? = null
    protected var mExtraInfoLayout: FrameLayout? = null
    protected var mButtonLayout: ViewGroup? = null
    protected var mFirstButton: KfTextView? = null
    protected var mSecondButton: KfTextView? = null

    override fun getTitleView(): TextView? {
        return getTitleText()
    }

    override fun getMsgView(): TextView? {
        return getMsgContent()
    }

    override fun getStyle(): Int {
        return R.style.KfDialog
    }

    override fun getWindowAnimations(): Int {
        return R.style.HHCenterNoticeDialogAnimStyle;
    }

    override fun getWindowGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWindowWidthLp(): Int {
        return 0
    }

    override fun getWindowHeightLp(): Int {
        return resources.getDimensionPixelSize(R.dimen._257_dp)
    }

    override fun getLayoutId(): Int {
        return R.layout.hh_intercept_notice_dialog_layout
    }

    override fun onCreateViewImpl(contentView: View) {
        mTitle = contentView.findViewById(R.id.title)
        // Setting a scrolling movement method lets the content text scroll within its own view
        // when it is longer than the space the fixed-height window leaves for it.
        mContent = contentView.findViewById<KfTextView?>(R.id.content)?.apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        mExtraInfoLayout = contentView.findViewById(R.id.extra_content)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mFirstButton = contentView.findViewById(R.id.first_button)
        mSecondButton = contentView.findViewById(R.id.second_button)

        // Both buttons start with the normal background. Afterwards the highlight state is shown
        // only through the text color set in refreshButtonStyle.
        ViewBackgroundHelper.applyBackground(
            mFirstButton,
            R.drawable.hh_shape_bg_btn_normal,
            false,
            3
        )
        ViewBackgroundHelper.applyBackground(
            mSecondButton,
            R.drawable.hh_shape_bg_btn_normal,
            false,
            3
        )
    }

    open fun getTitleText(): KfTextView? {
        return mTitle
    }

    open fun getMsgContent(): KfTextView? {
        return mContent
    }

    override fun getGradientHeaderView(): View? {
        return null
    }

    /**
     * The extra-content frame is handed to the base class as its close-button view.
     */
    override fun getCloseBtn(): View? {
        return mExtraInfoLayout;
    }

    override fun getCloseBtnLayout(): View? {
        return null
    }

    override fun getImgHeaderView(): NetImageView? {
        return null
    }

    override fun getCustomView(): InterceptCustomView? {
        return null
    }

    override fun getMainIconView(): ImageView? {
        return null
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getButtonLayout(): ViewGroup? {
        return mButtonLayout
    }

    /**
     * Only two button slots exist: index 0 maps to the first button and index 1 to the second,
     * while any other index returns null.
     */
    override fun getButtonByIndex(index: Int): TextView? {
        return when (index) {
            0 -> mFirstButton
            1 -> mSecondButton
            else -> null
        }
    }

    override fun refreshButtonStyle(
        button: TextView,
        buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo
    ) {
        // Highlighted buttons take the theme color from DebugSwitch and other buttons take the
        // color_666666 resource; the button background is left unchanged.
        if (buttonInfo.is_highlight) {
            button.setTextColor(DebugSwitch.getInstance().getThemeColor())
        } else {
            button.setTextColor(resources.getColor(R.color.color_666666))
        }
    }
}
