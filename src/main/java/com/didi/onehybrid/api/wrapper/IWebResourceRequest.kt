package com.didi.onehybrid.api.wrapper

import android.net.Uri

/**
 * WebView 发出的资源请求
 */
interface IWebResourceRequest {
    fun getUrl(): Uri?
    fun getMethod(): String?
    fun getRequestHeaders(): Map<String, String>?
}
