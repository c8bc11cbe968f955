package com.didi.onehybrid.business.function.cache.resource

import android.net.Uri

/**
 * 拦截链上的资源请求
 */
interface ICacheWebRequest {
    fun getUrl(): Uri?
    fun getMethod(): String?
    fun getRequestHeaders(): Map<String, String>?
}
