package com.didi.sdk.foundation.tools

import android.view.View
import android.widget.TextView

/** Shows the (highlighted) text, and hides the view when there is none. */
fun TextView.setHighlightText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
