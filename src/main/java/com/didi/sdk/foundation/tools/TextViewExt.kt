package com.didi.sdk.foundation.tools

import android.view.View
import android.widget.TextView

/** Shows the (highlighted) text, and hides the view when there is none. */
fun TextView.setHighlightText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the text, or nothing when it is null. */
fun TextView.setSafeText(text: CharSequence?) {
    this.text = text ?: ""
}

/** Shows the text, and hides the view when there is none. */
fun TextView.bindText(text: CharSequence?) = TextViewHelper.setText(this, text)
