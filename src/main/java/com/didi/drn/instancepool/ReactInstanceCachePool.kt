/*
 * Tracks DRNInstanceInfo entries in a FixedSizeCacheMap bounded by maxSize. The value is the
 * shared PRESENT marker, so only the keys carry meaning.
 */
package com.didi.drn.instancepool

import com.didi.drn.datamodel.BundleKey
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.util.FixedSizeCacheMap
import com.facebook.react.ReactInstanceManager

/**
 * @desc ReactInstance缓存池
 */
internal class ReactInstanceCachePool(private val maxSize: Int) :
    FixedSizeCacheMap<DRNInstanceInfo, Any>(maxSize) {

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        put(instance, DRNInstanceCacheManager.PRESENT)
    }

    fun acquireReactInstance(key: BundleKey): ReactInstanceManager? {
        return null
    }
}
