package com.didi.onehybrid.api.wrapper

import java.io.InputStream

/**
 * 交给 WebView 的资源响应
 */
interface IWebResourceResponse {
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun getMimeType(): String?
    fun getEncoding(): String?
    fun getResponseHeaders(): Map<String, String>?
    fun getData(): InputStream?
}
