package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.business.CACHE_DIR_NAME
import com.didi.onehybrid.business.function.cache.WebResourceInterceptor
import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.didi.onehybrid.business.function.cache.resource.ICacheWebResource
import com.didi.onehybrid.util.MimeTypeUtil
import com.didi.onehybrid.util.fusion.FusionLog
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 资源的本地缓存：命中时直接返回；否则交给后面的拦截器加载，成功的结果存入缓存，之后离线也可使用
 */
class RequestCacheInterceptor : WebResourceInterceptor {

    private val TAG = "RequestCacheInterceptor"

    override fun intercept(chain: WebResourceInterceptor.Chain): ICacheWebResource? {
        val request = chain.request()
        val url = request.getUrl()?.toString() ?: ""
        val context = FusionEngine.getApplication()
        if (url.isEmpty() || context == null) {
            return chain.proceed(request)
        }
        val cacheFile = File(File(context.cacheDir, CACHE_DIR_NAME), key(url))
        if (cacheFile.isFile) {
            FusionLog.log(TAG, "cache is hit $url")
            return CacheWebResource().apply {
                setMimeType(MimeTypeUtil.getMimeType(url))
                setData(cacheFile.readBytes())
                setSource(1)
            }
        }
        val resource = chain.proceed(request)
        if (resource is CacheWebResource && resource.getStatusCode() == 200) {
            val bytes = resource.getData()?.use { it.readBytes() }
            if (bytes != null) {
                cacheFile.parentFile?.mkdirs()
                cacheFile.writeBytes(bytes)
                resource.setData(bytes)
            }
        }
        return resource
    }

    private fun key(url: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(url.toByteArray())))
}
