package com.didi.sdk.tools.widgets

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 弹窗基类：页面状态已保存（如 Activity 已进入后台）时也能显示、关闭，不抛 IllegalStateException
 */
open class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        val manager = parentFragmentManagerOrNull()
        if (manager != null && manager.isStateSaved) {
            super.dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }

    private fun parentFragmentManagerOrNull(): FragmentManager? = if (isAdded) parentFragmentManager else null
}
