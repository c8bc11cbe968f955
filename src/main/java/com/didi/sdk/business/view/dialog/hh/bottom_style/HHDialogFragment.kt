package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.business.view.dialog.hh.base.AbsDialogFragment
import com.didi.sdk.business.view.dialog.hh.button.setHighlightStyle
import com.didi.sdk.business.view.dialog.hh.button.setNormalStyle
import com.didi.sdk.tools.widgets.NetImageView

/** The bottom-sheet style of the server's dialogs: title, text, a custom view and buttons in a column. */
open class HHDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : AbsDialogFragment(dialogInfo) {

    private var mTitle: TextView? = null
    private var mContent: TextView? = null
    private var mCustomView: InterceptCustomView? = null
    private var mButtonLayout: ViewGroup? = null
    private var mClose: View? = null

    override fun getTitleView(): TextView? = mTitle

    override fun getMsgView(): TextView? = mContent

    override fun getStyle(): Int = R.style.KfDialog

    override fun getWindowAnimations(): Int = R.style.HHBottomDialogAnimStyle

    override fun getWindowGravity(): Int = Gravity.BOTTOM

    override fun getWindowWidthLp(): Int = 0

    override fun getWindowHeightLp(): Int = 0

    override fun getLayoutId(): Int = R.layout.hh_bottom_dialog_layout

    override fun onCreateViewImpl(contentView: View) {
        mTitle = contentView.findViewById(R.id.title)
        mContent = contentView.findViewById(R.id.content)
        mCustomView = contentView.findViewById(R.id.custom_view)
        mButtonLayout = contentView.findViewById(R.id.ll_buttons)
        mClose = contentView.findViewById(R.id.close)
    }

    override fun getGradientHeaderView(): View? = null

    override fun getCloseBtn(): View? = mClose

    override fun getCloseBtnLayout(): View? = null

    override fun getImgHeaderView(): NetImageView? = null

    override fun getCustomView(): InterceptCustomView? = mCustomView

    override fun getMainIconView(): ImageView? = null

    override fun getIconView(): ImageView? = null

    override fun getButtonLayout(): ViewGroup? = mButtonLayout

    override fun getButtonByIndex(index: Int): TextView? = mButtonLayout?.getChildAt(index) as? TextView

    override fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        if (buttonInfo.is_highlight) {
            button.setHighlightStyle()
        } else {
            button.setNormalStyle()
        }
    }
}
