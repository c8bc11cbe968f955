/*
 * Stores a font size and an isDp flag. Each call passes both, with the string and index range, to
 * applyFontSize and returns whatever it produces.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolFontSizeDpSpanFunction(
        private val symbolFontSize: Int,
        private val isDp: Boolean
) : Function3<SpannableString, Int, Int, SpannableString> {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return srcSpanNoEmpty.applyFontSize(startIndex, endIndex, symbolFontSize, isDp)
    }
}
