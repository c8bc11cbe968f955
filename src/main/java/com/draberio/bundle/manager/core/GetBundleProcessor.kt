/*
 * Entry points that hand bundle requests to BundleDownloader, passing the caller's callback
 * straight through so the download reports the result.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.model.DRNBundleResult
import com.draberio.bundle.manager.transform.result

class GetBundleProcessor {
    /**
     * 获取bundle，bundleName为空时直接回调参数缺失
     */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        if (bundleName.isEmpty()) {
            callback.result {
                status = GetBundleStatus.MissParams.create()
                message = "bundleName是空"
            }
            return
        }

        BundleDownloader.download(bundleName, "", true, callback)
    }

    fun getDRNBaseBundle(callback: (DRNBundleResult) -> Unit) {
        // Same path as getBundle with the name fixed to drn-base, so it skips the empty-name
        // check.
        BundleDownloader.download("drn-base", "", true, callback)
    }
}
