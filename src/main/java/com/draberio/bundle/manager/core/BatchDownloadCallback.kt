package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.transform.BundleLogger

/**
 * 一轮批量下载结束
 */
internal object BatchDownloadCallback {
    fun onBatchDownloadFinished() {
        BundleLogger.info("批量下载结束, 本地bundle: ${BundleSource.bundles.map { "${it.name}@${it.version}" }}")
    }
}
