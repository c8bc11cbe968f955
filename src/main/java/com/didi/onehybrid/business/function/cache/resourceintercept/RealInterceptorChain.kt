package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.ICacheWebRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * 依次交给各拦截器，直到有拦截器返回资源；都不处理时返回 null
 */
class RealInterceptorChain(
    private val interceptors: List<WebResourceInterceptor>,
    private val index: Int,
    private val request: ICacheWebRequest,
) : WebResourceInterceptor.Chain {

    override fun request(): ICacheWebRequest = request

    override fun proceed(request: ICacheWebRequest): ICacheWebResource? {
        if (index >= interceptors.size) {
            return null
        }
        return interceptors[index].intercept(RealInterceptorChain(interceptors, index + 1, request))
    }
}
