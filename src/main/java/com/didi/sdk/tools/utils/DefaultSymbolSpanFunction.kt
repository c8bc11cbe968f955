/*
 * Stateless singleton callable as a three-argument function: it hands the string and its start and
 * end indexes to applyPlain and returns that result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

internal object DefaultSymbolSpanFunction : Function3<SpannableString, Int, Int, SpannableString> {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return srcSpanNoEmpty.applyPlain(startIndex, endIndex)
    }
}
