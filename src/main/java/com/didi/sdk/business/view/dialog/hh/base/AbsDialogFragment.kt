package com.didi.sdk.business.view.dialog.hh.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.view.customview.InterceptCustomView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * A dialog the server describes ([DialogServiceProvider.DialogInfo]): the subclass gives the layout and its views,
 * this class fills them (title, text, custom view, buttons) and tells the button clicks to [onButtonClick].
 */
abstract class AbsDialogFragment(protected val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {

    /** Hears a button click: its index and what the server said of it. */
    var onButtonClick: ((Int, DialogServiceProvider.DialogInfo.DialogButtonInfo) -> Unit)? = null

    abstract fun getTitleView(): TextView?
    abstract fun getMsgView(): TextView?
    abstract fun getStyle(): Int
    abstract fun getWindowAnimations(): Int
    abstract fun getWindowGravity(): Int

    /** The window's width; 0 or less fills the screen's width. */
    abstract fun getWindowWidthLp(): Int

    /** The window's height; 0 or less wraps the content. */
    abstract fun getWindowHeightLp(): Int
    abstract fun getLayoutId(): Int
    abstract fun onCreateViewImpl(contentView: View)
    abstract fun getGradientHeaderView(): View?
    abstract fun getCloseBtn(): View?
    abstract fun getCloseBtnLayout(): View?
    abstract fun getImgHeaderView(): NetImageView?
    abstract fun getCustomView(): InterceptCustomView?
    abstract fun getMainIconView(): ImageView?
    abstract fun getIconView(): ImageView?
    abstract fun getButtonLayout(): ViewGroup?
    abstract fun getButtonByIndex(index: Int): TextView?
    abstract fun refreshButtonStyle(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, getStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = inflater.inflate(getLayoutId(), container, false)
        onCreateViewImpl(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleShown = refreshTitleView(dialogInfo.title)
        val msgShown = refreshMsgView(dialogInfo.content, null, Gravity.CENTER, Int.MAX_VALUE, !dialogInfo.content.isNullOrEmpty())
        getCustomView()?.setData(dialogInfo.customView)
        refreshButtonViews(dialogInfo.buttons ?: emptyList(), titleShown, msgShown)
        getCloseBtn()?.setOnClickListener { dismissAllowingStateLoss() }
        onViewCreatedImpl(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setGravity(getWindowGravity())
            window.setWindowAnimations(getWindowAnimations())
            window.setLayout(
                if (getWindowWidthLp() > 0) getWindowWidthLp() else ViewGroup.LayoutParams.MATCH_PARENT,
                if (getWindowHeightLp() > 0) getWindowHeightLp() else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /** Called once the views are filled. */
    open fun onViewCreatedImpl(view: View, savedInstanceState: Bundle?) {}

    /** Fills the title; returns whether it shows. */
    open fun refreshTitleView(title: String?): Boolean {
        val view = getTitleView() ?: return false
        view.text = title
        view.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view.visibility == View.VISIBLE
    }

    /** Fills the text; returns whether it shows. */
    open fun refreshMsgView(
        content: String?,
        highlightColor: String?,
        contentGravity: Int,
        contentMaxLineCount: Int,
        msgViewShown: Boolean
    ): Boolean {
        val view = getMsgView() ?: return false
        view.text = content
        view.gravity = contentGravity
        view.maxLines = contentMaxLineCount
        view.visibility = if (msgViewShown) View.VISIBLE else View.GONE
        return msgViewShown
    }

    /** One view per button the server gives, the others hidden; a click is told, then the dialog goes. */
    open fun refreshButtonViews(
        button: List<DialogServiceProvider.DialogInfo.DialogButtonInfo>,
        titleViewShown: Boolean,
        msgViewShown: Boolean
    ) {
        var index = 0
        while (true) {
            val view = getButtonByIndex(index) ?: break
            val info = button.getOrNull(index)
            if (info == null) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = info.text
                refreshButtonStyle(view, info)
                val clicked = index
                view.setOnClickListener {
                    onButtonClick?.invoke(clicked, info)
                    dismissAllowingStateLoss()
                }
            }
            index++
        }
        getButtonLayout()?.visibility = if (button.isEmpty()) View.GONE else View.VISIBLE
    }

    fun msgView(): TextView? = getMsgView()

    fun buttonContainer(): ViewGroup? = getButtonLayout()
}
