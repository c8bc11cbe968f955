/*
 * Keeps one float size. Each call forwards the string, the index range and that size to
 * applyFontSizePx and returns the resulting SpannableString.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizePxSpanFunction(
        private val symbolFontSizeInPx: Float
) : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return srcSpanNoEmpty.applyFontSizePx(startIndex, endIndex, symbolFontSizeInPx)
    }
}
