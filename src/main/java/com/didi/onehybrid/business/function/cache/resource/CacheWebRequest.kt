package com.didi.onehybrid.business.function.cache.resource

import android.net.Uri
import com.didi.onehybrid.api.wrapper.IWebResourceRequest

/**
 * WebView 的资源请求在拦截链上的形式
 */
class CacheWebRequest(private val request: IWebResourceRequest) : ICacheWebRequest {
    override fun getUrl(): Uri? = request.getUrl()
    override fun getMethod(): String? = request.getMethod()
    override fun getRequestHeaders(): Map<String, String>? = request.getRequestHeaders()
}
