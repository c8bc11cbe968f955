package com.draberio.bundle.manager.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.draberio.bundle.manager.core.BatchProcessor

/**
 * 应用回到前台时恢复 bundle 轮询，退到后台时停止
 */
internal class BundleLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        BatchProcessor.backToForeground()
    }

    override fun onStop(owner: LifecycleOwner) {
        BatchProcessor.stopPolling()
    }
}
