package com.didi.onehybrid.business.function.cache.resource

import com.didi.onehybrid.api.wrapper.IWebResourceResponse

/**
 * 拦截链得到的资源；source 说明来源（1 缓存，3 网络）
 */
interface ICacheWebResource : IWebResourceResponse {
    fun getSource(): Int
}
