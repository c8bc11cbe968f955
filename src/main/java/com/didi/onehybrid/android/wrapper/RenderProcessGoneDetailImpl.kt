/*
 * Reports how a WebView renderer process ended by reading the wrapped Android detail object, with
 * fixed defaults when that object is null.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.RenderProcessGoneDetail
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.IRenderProcessGoneDetail

/**
 * Lint flags any use of this class below API 26.
 */
@RequiresApi(26)
class RenderProcessGoneDetailImpl(val origin: RenderProcessGoneDetail?) : IRenderProcessGoneDetail {
    override fun didCrash(): Boolean {
        return (origin?.didCrash()) ?: false
    }
    override fun rendererPriorityAtExit(): Int {
        return (origin?.rendererPriorityAtExit()) ?: -1
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
