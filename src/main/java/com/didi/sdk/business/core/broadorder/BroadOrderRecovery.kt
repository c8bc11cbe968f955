/*
 * Listens for foreground state changes and, one second after the app becomes active, tries to
 * recover broadcast order grabbing. A pre-finished serving order with nothing pending is restored
 * first. Otherwise, while the top activity is not visible, a cached broadcast order is either
 * re-applied or, if expired, cancelled through a posted strive result.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppStateMonitor
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.manager.BroadOrderManager
import com.didi.sdk.tools.utils.UiThreadUtils

class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    /**
     * Only a state of 1 counts as active; every other value is just logged as inactive.
     */
    override fun onForegroundStateChanged(newStat: Int) {
        if (newStat == 1) {
            AppLogger.getInstance().info(TAG, "onAppStatChanged to ACTIVE")
            // The checks run on the UI thread 1000 ms later, so they read state as it stands then,
            // not when the callback fired.
            UiThreadUtils.postDelayed({
                val servingManager = ServingManager.getInstance()
                val servingProvider = servingManager.servingHolder.provider
                // Comparing with true means a null provider or null flag skips restoration and
                // falls through to the cache check.
                if (servingProvider?.isPreFinished == true) {
                    val hasPendingOrder = servingManager.hasPendingOrder()
                    if (!hasPendingOrder) {
                        // 进前台时，存在完成单并且没有待办单，尝试恢复抢单状态
                        BroadOrderManager.restore(servingProvider.order)
                        servingManager.servingRecord.update(servingProvider.order)
                        // Returning here skips the broadcast cache check once restoration has run.
                        return@postDelayed
                    }
                }

                val broadOrderCache = BroadOrderCache.getInstance()
                if (broadOrderCache.isCached &&
                    !AppStateMonitor.getInstance()
                        .isAppVisible(ActivityTracker.getInstance().topActivity)
                ) {
                    // 有广播抢单缓存，且当前页面不可见
                    val broadOrder = broadOrderCache.orderHolder.order
                    // A null cached order takes the update branch, so the else branch always has a
                    // non-null order to cancel.
                    if (broadOrder == null || !broadOrder.isExpired) {
                        // 未过期，更新之
                        broadOrderCache.update(broadOrderCache.orderHolder.order)
                    } else {
                        // 已过期，通知取消
                        AppLogger.getInstance().info(
                            TAG,
                            "check broadOrder cache when enter foreground, cache is expired, post canceled"
                        )
                        broadOrderCache.orderHolder.postResult(BroadOrderStriveResult(broadOrder.orderId))
                    }
                }
            }, 1000L)
        } else {
            AppLogger.getInstance().info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }
}
