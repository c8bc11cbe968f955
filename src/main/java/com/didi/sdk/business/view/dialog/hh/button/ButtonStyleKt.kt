/*
 * Kotlin extension functions that restyle a TextView as a dialog button, applying the highlight or
 * the normal background drawable with white or black text respectively.
 */
package com.didi.sdk.business.view.dialog.hh.button

import android.graphics.Color
import android.widget.TextView

import com.didi.sdk.business.view.R
import com.didi.sdk.business.view.tools.ViewBackgroundHelper

fun TextView.setHighlightStyle() {
    ViewBackgroundHelper.applyBackground(this, R.drawable.hh_shape_bg_btn_highlight, true, 3)
    setTextColor(Color.WHITE)
}

fun TextView.setNormalStyle() {
    ViewBackgroundHelper.applyBackground(this, R.drawable.hh_shape_bg_btn_normal, true, 3)
    setTextColor(Color.BLACK)
}
