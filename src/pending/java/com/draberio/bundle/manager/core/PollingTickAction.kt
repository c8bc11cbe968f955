package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.transform.BundleLog
import com.draberio.bundle.manager.transform.isAllowBundleManagerInit

object PollingTickAction : () -> Unit {
    override fun invoke() {
        onPollTick()
    }

    fun onPollTick() {
        if (isAllowBundleManagerInit()) {
            BundleLog.d("BundleManager的批量接口开始请求。。")
            BatchBundlePoller.fetchBatchBundles()
        } else {
            BundleLog.d("BundleManager的批量轮询关闭。。")
        }
    }
}
