package com.didi.onehybrid.business.setting

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resourceintercept.OfflineBundleInterceptor

/**
 * WebView 的资源拦截设置：业务拦截器、离线包开关与可缓存的资源类型
 */
class FusionSettingSupervisor {

    private val interceptors = mutableListOf<WebResourceInterceptor>()

    var isOfflineEnabled: Boolean = false

    var isCacheEnabled: Boolean = true

    private val cacheableMimeTypes = setOf(
        "application/javascript", "text/css", "image/png", "image/jpeg", "image/gif", "image/webp",
        "image/svg+xml", "font/woff", "font/woff2", "font/ttf",
    )

    fun addInterceptor(interceptor: WebResourceInterceptor) {
        interceptors.add(interceptor)
    }

    fun getInterceptors(): List<WebResourceInterceptor> = interceptors

    fun getOfflineBundleInterceptor(): WebResourceInterceptor? = OfflineBundleInterceptor()

    /** http(s) 资源在缓存打开时可缓存 */
    fun shouldCacheRequest(view: IWebView?, url: String?): Boolean =
        isCacheEnabled && url != null && (url.startsWith("http://") || url.startsWith("https://"))

    fun isCacheableMimeType(mime: String): Boolean = mime in cacheableMimeTypes
}
