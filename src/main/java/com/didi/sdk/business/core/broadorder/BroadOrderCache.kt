package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.util.BroadCacheApollo

/**
 * The broadcast order shown while the app went to the background, kept for the cache's lifetime
 * (kfdriver_broadorder_cache) so that it is shown again when the driver comes back.
 */
class BroadOrderCache private constructor() {

    class OrderHolder {
        @Volatile
        var order: BroadOrder? = null
        private var cachedAt = 0L

        fun hold(order: BroadOrder?) {
            this.order = order
            cachedAt = System.currentTimeMillis()
        }

        fun isFresh(): Boolean = order != null && System.currentTimeMillis() - cachedAt < BroadCacheApollo.getCacheExpireTimeMs()

        /** Ends the cached order with the result: the module hears it, the cache is emptied. */
        fun postResult(result: BroadOrderStriveResult) {
            hold(null)
            BroadOrderManager.getInstance().onStriveResult(result)
        }
    }

    val orderHolder = OrderHolder()

    val isCached: Boolean
        get() = orderHolder.isFresh()

    /** Shows the order again. */
    fun update(order: BroadOrder?) {
        order ?: return
        orderHolder.hold(order)
        BroadOrderManager.getInstance().show(order)
    }

    companion object {
        private val INSTANCE = BroadOrderCache()

        @JvmStatic
        fun getInstance(): BroadOrderCache = INSTANCE
    }
}
