package com.didi.sdk.foundation.tools

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

/** View helpers: sizes and colours from resources, and text that hides its view when empty. */
object ViewUtils {

    @JvmStatic
    fun getDimenPx(@DimenRes res: Int): Int = ResourceHelper.getDimensionPixelSize(res)

    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes res: Int): Int = ResourceHelper.getColor(res)

    @JvmStatic
    fun setText(textView: TextView?, text: CharSequence?) = TextViewHelper.setText(textView, text)
}
