package com.didi.sdk.foundation.tools

import android.view.View
import android.widget.TextView

/**
 * TextView 工具：有文字时展示，为空时隐藏
 */
object TextViewHelper {
    @JvmStatic
    fun setText(textView: TextView?, text: CharSequence?) {
        textView ?: return
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }
}
