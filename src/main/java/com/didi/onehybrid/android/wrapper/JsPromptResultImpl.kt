/*
 * Passes a JavaScript prompt's reply text to the wrapped Android result. When no result object was
 * given, confirm does nothing.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.JsPromptResult
import com.didi.onehybrid.api.wrapper.IJsPromptResult

class JsPromptResultImpl(val origin: JsPromptResult?) : IJsPromptResult {
    override fun confirm(result: String?) {
        this.origin?.confirm(result)
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
