/*
 * Adapts bundle models for the download layer: it copies each BundleInfo field into a fresh
 * DownloadModel, and lets callbacks that take a DRNBundleResult receive one built from a
 * configuring block.
 */
package com.draberio.bundle.manager.transform

import com.didi.drn.download.pkg.model.DownloadModel
import com.draberio.bundle.manager.model.BundleInfo
import com.draberio.bundle.manager.model.DRNBundleResult

internal fun BundleInfo.transToDownloadModel(): DownloadModel {
    // Each call creates a new DownloadModel, so changing it later does not replace the fields of
    // the BundleInfo.
    return DownloadModel().also {
        it.name = this@transToDownloadModel.name
        it.version = this@transToDownloadModel.version
        it.url = this@transToDownloadModel.url
        it.path = this@transToDownloadModel.path
        it.size = this@transToDownloadModel.size
        it.status = this@transToDownloadModel.status
        it.md5 = this@transToDownloadModel.md5
    }
}

// Fills a new result with the given block, then hands it to the receiver callback.
internal fun ((DRNBundleResult) -> Unit).result(result: DRNBundleResult.() -> Unit) {
    // apply runs the block with the new result as its receiver and returns that same object, so
    // the callback is invoked once with the configured result.
    invoke(DRNBundleResult().apply(result))
}
