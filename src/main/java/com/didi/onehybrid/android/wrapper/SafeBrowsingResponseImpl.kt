/*
 * Relays the app's response to a Safe Browsing hit to the wrapped Android object, which needs API
 * 27.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.SafeBrowsingResponse
import androidx.annotation.RequiresApi
import com.didi.onehybrid.api.wrapper.ISafeBrowsingResponse

@RequiresApi(27)
class SafeBrowsingResponseImpl(val origin: SafeBrowsingResponse?) : ISafeBrowsingResponse {
    override fun showInterstitial(allowReporting: Boolean) {
        this.origin?.showInterstitial(allowReporting)
    }
    /**
     * The report flag passes through unchanged, and each of these calls is a no-op when no
     * response object is wrapped.
     */
    override fun proceed(report: Boolean) {
        this.origin?.proceed(report)
    }
    override fun backToSafety(report: Boolean) {
        this.origin?.backToSafety(report)
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
