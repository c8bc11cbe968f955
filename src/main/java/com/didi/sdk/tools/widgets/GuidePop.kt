package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * 引导气泡：以锚点 View 定位的 PopupWindow，默认显示在锚点下方，showOnTop 时显示在上方
 */
class GuidePop private constructor(context: Context, private val builder: Builder) {

    private val popupWindow = PopupWindow(context).apply {
        contentView = builder.contentView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = builder.focusable
        isOutsideTouchable = builder.dismissOnOutsideTouch
    }

    fun isShowing(): Boolean = popupWindow.isShowing

    /**
     * 显示在锚点下方（showOnTop 时上方），x、y 为相对该位置的偏移；已显示时更新位置
     */
    fun show(anchor: View, x: Int, y: Int) {
        val yOffset = if (builder.showOnTop) y - anchor.height - measureContentHeight() else y
        if (popupWindow.isShowing) {
            popupWindow.update(anchor, x, yOffset, -1, -1)
        } else if (anchor.windowToken != null) {
            popupWindow.showAsDropDown(anchor, x, yOffset)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    private fun measureContentHeight(): Int {
        val content = builder.contentView ?: return 0
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        content.measure(spec, spec)
        return content.measuredHeight
    }

    class Builder {
        internal var contentView: View? = null
        internal var dismissOnOutsideTouch = true
        internal var showOnTop = false
        internal var focusable = false

        fun setContentView(view: View?): Builder = apply { contentView = view }

        /** 点击气泡外部时是否关闭 */
        fun setDismissOnOutsideTouch(dismiss: Boolean): Builder = apply { dismissOnOutsideTouch = dismiss }

        /** 是否显示在锚点上方 */
        fun setShowOnTop(onTop: Boolean): Builder = apply { showOnTop = onTop }

        fun setFocusable(focusable: Boolean): Builder = apply { this.focusable = focusable }

        fun build(context: Context): GuidePop = GuidePop(context, this)
    }
}
