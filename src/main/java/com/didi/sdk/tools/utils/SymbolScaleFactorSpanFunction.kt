/*
 * Holds one float scale. Each call forwards the string, the index range and that scale to
 * applyScale and returns its result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal class SymbolScaleFactorSpanFunction(
        private val symbolScale: Float
) : Function3<SpannableString, Int, Int, SpannableString> {

    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return srcSpanNoEmpty.applyScale(startIndex, endIndex, symbolScale)
    }
}
