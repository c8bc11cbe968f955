/*
 * Forwards a new web storage quota to the wrapped Android updater, and ignores the request when no
 * updater was supplied.
 */
package com.didi.onehybrid.android.wrapper

import android.webkit.WebStorage
import com.didi.onehybrid.api.wrapper.IQuotaUpdater

class QuotaUpdaterImpl(val origin: WebStorage.QuotaUpdater?) : IQuotaUpdater {
    override fun updateQuota(newQuota: Long) {
        this.origin?.updateQuota(newQuota)
    }
    override fun getOriginEntity(): Any? {
        return origin
    }
}
