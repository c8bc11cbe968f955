/*
 * Forwards every request to the next interceptor unchanged. Both the empty-URL branch and the
 * normal path call proceed, so this interceptor never produces a resource of its own.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

class OfflineBundleInterceptor : WebResourceInterceptor {
    private val TAG = "OfflineBundleInterceptor"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.getUrl()?.toString() ?: ""
        if (url.isEmpty()) {
            return chain.proceed(request)
        }

        return chain.proceed(request)
    }
}
