/*
 * Keeps process-wide pools of React hosts. Prepared ReactHost instances are handed to
 * sPrepareReactInstancePool, and a lookup returns one only when the requested load mode is
 * MULTI_MODULE. Instance info goes to a separate fixed-size cache of five entries.
 */
package com.didi.drn.instancepool

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.impl.PrepareReactInstancePool
import com.didi.drn.util.DRNLogger
import com.facebook.react.ReactHost

/**
 * @desc DRN ReactInstance缓存管理
 */
internal object DRNInstanceCacheManager {

    private val TAG: String = "DRNInstanceCacheManager"

    /**
     * Shared marker that cacheReactInstance stores as the value, so the cache works as a set keyed
     * by DRNInstanceInfo.
     */
    internal val PRESENT: Any = Any()

    private val sReactInstanceCachePool: ReactInstanceCachePool =
        ReactInstanceCachePool(5)

    private val sPrepareReactInstancePool = PrepareReactInstancePool()

    fun releasePrepareReactInstance(instance: ReactHost) {
        sPrepareReactInstancePool.cache(instance)
    }

    fun cacheReactInstance(instance: DRNInstanceInfo) {
        sReactInstanceCachePool.cacheReactInstance(instance)
    }

    fun getCachedReactInstanceIfExist(info: DRNInstanceInfo): ReactHost? {

        if (info.config.loadMode == DRNInstanceConfig.DRNInstanceLoadMode.MULTI_MODULE) {
            val instance = sPrepareReactInstancePool.reactHost
            if (instance != null) {
                // The container is told PRELOAD only when a prepared host was actually obtained.
                info.container?.onEngineState(DRNInstanceState.PRELOAD)
            }

            DRNLogger.log(TAG, "return prepare ReactInstance, $instance")

            return instance
        }

        return null
    }
}
