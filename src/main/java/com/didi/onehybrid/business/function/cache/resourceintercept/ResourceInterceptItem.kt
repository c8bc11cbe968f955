/*
 * Intercepts WebView resource requests by building a fresh interceptor list for each request from
 * the settings, then running it through a RealInterceptorChain that starts at index 0. Configured
 * interceptors come first, followed by the offline bundle interceptor when offline mode is
 * enabled. The request cache and HTTP loader interceptors come last, and only when the URL should
 * be cached and its MIME type is cacheable. The chain's result is recorded as a cache hit and
 * returned. The superclass answer is used instead for non-GET requests, a null request, a null
 * result, or any thrown error.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.cache.resource.CacheWebRequest
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.MimeTypeUtil
import com.didi.onehybrid.util.fusion.FusionLog

/**
 * 或有的资源拦截
 */
class ResourceInterceptItem(private val settingSupervisor: FusionSettingSupervisor,private val fusionRuntimeInfo: FusionRuntimeInfo) : FunctionItem(){

    private val TAG = "ResourceInterceptItem"

    override fun shouldInterceptRequest(view: IWebView?, request: IWebResourceRequest?): IWebResourceResponse? {

        val url: String? = request?.getUrl()?.toString()
        val method = request?.getMethod() ?: ""

        FusionLog.log(TAG, "shouldInterceptRequest enter ... , method is $method ,url is $url")

        // A null URL gives an empty MIME string, which still goes through the cacheability check
        // below.
        var mimeType: String = url?.let { MimeTypeUtil.getMimeType(it) } ?: ""

        try {

            // Only handle GET requests
            if (!method.equals("GET", ignoreCase = true)) {
                FusionLog.log(TAG, "can not intercept request ,because this request is not GET ... ")
                return super.shouldInterceptRequest(view, request)
            }

            // toMutableList makes a new list, so the appends below leave the supervisor's list
            // untouched.
            val interceptList = settingSupervisor.getInterceptors().toMutableList()

            if (settingSupervisor.isOfflineEnabled) {
                settingSupervisor.getOfflineBundleInterceptor()?.let {
                    interceptList.add(it)
                }
            }

            // Add cache interceptors based on configuration
            if (settingSupervisor.shouldCacheRequest(view, url) && isCanCacheables(mimeType)) {
                // The cache interceptor is added before the HTTP loader, so it is consulted first.
                interceptList.add(RequestCacheInterceptor())
                interceptList.add(HttpResourceLoaderInterceptor())
            }

            if (request != null) {
                val preRequest = CacheWebRequest(request)

                val realInterceptorChain = RealInterceptorChain(interceptList, 0, preRequest)
                val resource = realInterceptorChain.proceed(preRequest)
                // When the chain yields null, 4 is recorded in place of a status code.
                fusionRuntimeInfo.recordCacheHit(url, resource?.getStatusCode() ?: 4)

                return resource ?: super.shouldInterceptRequest(view, request)
            }
        } catch (throwable: Throwable) {
            FusionLog.log(TAG, "intercept request error:**************************${throwable.message} ")
            throwable.printStackTrace()
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * 是否可以被缓存
     */
    private fun isCanCacheables(mime: String): Boolean {
        FusionLog.log(TAG, "request url mimeType is $mime")
        return settingSupervisor.isCacheableMimeType(mime)
    }
}
