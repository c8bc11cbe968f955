package com.didi.onehybrid.business.function.cache

import com.didi.onehybrid.business.function.cache.resource.ICacheWebRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource

/**
 * 资源请求拦截器：返回资源，或交给链上的下一个拦截器
 */
interface WebResourceInterceptor {

    fun intercept(chain: Chain): ICacheWebResource?

    interface Chain {
        fun request(): ICacheWebRequest

        fun proceed(request: ICacheWebRequest): ICacheWebResource?
    }
}
