package com.didi.onehybrid.devmode

/**
 * 页面运行信息：各资源请求的拦截结果
 */
class FusionRuntimeInfo {
    private val cacheHits = LinkedHashMap<String, Int>()

    fun recordCacheHit(url: String?, status: Int) {
        if (url != null) {
            synchronized(cacheHits) { cacheHits[url] = status }
        }
    }

    fun getCacheHits(): Map<String, Int> = synchronized(cacheHits) { LinkedHashMap(cacheHits) }
}
