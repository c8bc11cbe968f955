/*
 * Polling tick callback: each invocation checks isAllowBundleManagerInit and either starts a batch
 * fetch through BatchProcessor or only logs that polling is off.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.transform.BundleLogger
import com.draberio.bundle.manager.transform.isAllowBundleManagerInit

object PollingTickAction : () -> Unit {
    /**
     * Lets this object be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        onPollTick()
    }

    fun onPollTick() {
        if (isAllowBundleManagerInit()) {
            BundleLogger.debug("BundleManager的批量接口开始请求。。")
            BatchProcessor.fetchBatchBundles()
        } else {
            BundleLogger.debug("BundleManager的批量轮询关闭。。")
        }
    }
}
