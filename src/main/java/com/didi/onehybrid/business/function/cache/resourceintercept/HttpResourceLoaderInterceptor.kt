/*
 * Answers a web resource request from the engine's offline bundle, and copies the status, headers,
 * encoding and body of any response it gets into a CacheWebResource. When fetch returns null, the
 * request goes on down the interceptor chain instead.
 */
package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebRequest
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.model.RequestModel
import com.didi.onehybrid.util.MimeTypeUtil
import com.didi.onehybrid.util.fusion.FusionLog

class HttpResourceLoaderInterceptor:WebResourceInterceptor {

    private val TAG = "HttpResourceLoaderInter"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request:ICacheWebRequest = chain.request()
        // A null URL becomes an empty string and null headers become an empty map, so RequestModel
        // always receives non-null values.
        val url = request.getUrl()?.toString() ?:""
        val headers = request.getRequestHeaders() ?: mapOf()

        val requestModel = RequestModel(url = url, headers = headers)
        val response = FusionEngine.getInstance().getOfflineBundle().fetch(requestModel)
        if (null != response) {
            val cacheWebResource = CacheWebResource()
            cacheWebResource.setStatus(response.getStatusCode(), response.getReasonPhrase())
            cacheWebResource.setResponseHeaders(response.getHeaders())
            // The MIME type is derived from the URL's form, not from the response headers.
            val mimeType = MimeTypeUtil.getMimeType(url)
            FusionLog.log(TAG, "mime Type is $mimeType")
            cacheWebResource.setMimeType(mimeType)
            cacheWebResource.setEncoding(response.getEncoding())
            val data = response.getData()
            // Byte data is preferred, and the input stream is used only when getData returns null.
            if (data != null) {
                cacheWebResource.setData(data)
            } else {
                cacheWebResource.setData(response.getInputStream())
            }
            cacheWebResource.setSource(3)
            FusionLog.log(TAG, "HttpResourceLoader is hit $url")
            return cacheWebResource
        }
        // No bundle response was found, so the next interceptor gets the request unchanged.
        return chain.proceed(request)
    }
}
