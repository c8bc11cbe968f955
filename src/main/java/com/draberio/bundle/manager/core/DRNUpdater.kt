/*
 * Asks the repository for one bundle's info and, on a code-0 reply carrying data, starts a
 * download whose result is only logged.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.repo.BundleRepo
import com.draberio.bundle.manager.transform.BundleLogger

object DRNUpdater {

    /**
     * 更新单个Bundle，不关心更新结果
     */
    suspend fun checkUpdateSingleBundle(bundleName: String) {
        val response = BundleRepo().requestSingleBundle(bundleName, "")
        if (response != null && response.code == 0) {
            response.data?.let {
                BundleDownloader.download(it.name, it.version, false) { bundleResult ->
                    BundleLogger.info("bundle异步更新结果，$bundleResult")
                }
            }
            return
        }
        // Reached when the response is null or its code is not 0.
        BundleLogger.warn("checkUpdateSingleBundle, fetch 接口response = null")
    }

}
