package com.didi.onehybrid.util

import android.view.View

object ViewUtil {
    /** 已从界面移除的 View 才能放回池中 */
    @JvmStatic
    fun isRecyclable(view: View): Boolean = view.parent == null
}
