/*
 * Applies hex color strings to GradientDrawable strokes and fills and to TextView text, silently
 * skipping malformed input. Each extension parses with parseColor, then applies the result only if
 * isValidColor accepts the string, so the -1 failure value is never applied.
 */
package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

inline fun <reified T: GradientDrawable> T.setStrokeColor(width: Int, color: String?) {
    val parseColor = parseColor(color)
    if (isValidColor(color)) {
        setStroke(width, parseColor)
    }
}

inline fun <reified T: GradientDrawable> T.setColor(color: String?) {
    val parseColor = parseColor(color)
    if (isValidColor(color)) {
        setColor(parseColor)
    }
}

inline fun <reified T: TextView> T.setTColor(color: String?) {
    val parseColor = parseColor(color)
    if (isValidColor(color)) {
        setTextColor(parseColor)
    }
}

// 返回 -1 表示颜色无效
fun parseColor(color: String?): Int {
    var result = -1
    tryCatch {
        if (isValidColor(color)) {
            result = Color.parseColor(color)
        }
    }
    return result
}

fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {

    }
}

fun isValidColor(s: String?): Boolean {
    if (s == null) {
        return false
    }
    // Accepts only # followed by exactly 6 or 8 hex digits, e.g. "#1A2B3C" or "#801A2B3C"; "#FFF"
    // and color names fail.
    return s.matches("^#([0-9a-fA-F]{6})\$".toRegex()) ||
            s.matches("^#([0-9a-fA-F]{8})\$".toRegex())
}
