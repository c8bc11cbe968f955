package com.draberio.bundle.manager.core

import com.didi.drn.util.DrnConstants
import com.draberio.bundle.manager.transform.BundleLogger

/**
 * 启动时把基础 bundle 更新到最新
 */
class BundleUpdater {
    suspend fun update() {
        try {
            DRNUpdater.checkUpdateSingleBundle(DrnConstants.DRN_BASE_HOST)
        } catch (e: Exception) {
            BundleLogger.warn("update base bundle failed, e = ${e.message}")
        }
    }
}
