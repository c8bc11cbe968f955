/*
 * Keeps the broadcast cache expiry read from the kfdriver_broadorder_cache toggle, rereads it
 * whenever the toggle callback fires, and hands it out in milliseconds.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleManager
import com.didichuxing.apollo.sdk.IToggle

/**
 * 广播缓存开关：kfdriver_broadorder_cache
 *
 * config 字段：
 * - cache_expire_time_second: Int
 */
internal object BroadCacheApollo {

    private const val MAX_ORDER_LIFE_SECOND = 3600

    private const val TAG = "BroadCacheApollo"

    private var cacheExpireTimeSecond = 0

    init {
        val toggle = ToggleManager.getInstance().toggle("kfdriver_broadorder_cache") { refreshConfig(it) }
        refreshConfig(toggle as IToggle)
    }

    private fun refreshConfig(toggle: IToggle) {
        // A missing key falls back to 3600 seconds.
        cacheExpireTimeSecond = toggle.config.getInt("cache_expire_time_second", MAX_ORDER_LIFE_SECOND)

        AppLogger.getInstance().info(TAG, "kfdriver_broadorder_cache: cache_expire_time_second=$cacheExpireTimeSecond")
    }

    @JvmStatic
    fun getCacheExpireTimeMs(): Long{
        // Multiplying by 1000L widens to Long first, so 3600 becomes 3,600,000 without Int
        // overflow.
        return cacheExpireTimeSecond * 1000L
    }
}
