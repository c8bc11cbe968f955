/*
 * Holds one color value. Each call forwards the string, the index range and that color to
 * applyColor and returns its result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolColorSpanFunction(
        private val color: Int
) : Function3<SpannableString, Int, Int, SpannableString> {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return srcSpanNoEmpty.applyColor(startIndex, endIndex, color)
    }
}
