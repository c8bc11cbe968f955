/*
 * Suspend function object that walks BundleSource.bundles in chunks, requests each chunk from
 * BundleRepo and hands any returned bundles to BatchProcessor.downloadBundle.
 */
package com.draberio.bundle.manager.core

import com.draberio.bundle.manager.repo.BundleRepo
import com.draberio.bundle.manager.transform.BundleLogger
import kotlinx.coroutines.CoroutineScope

internal class FetchBatchBundlesCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Request the bundles in batches of 5; stop at the first failed response.
        for (list in BundleSource.bundles.chunked(5)) {
            val response = BundleRepo().requestBatchBundle(list)
            BundleLogger.debug("batch 接口response = $response")
            if (null == response || 0 != response.code) {
                return
            }
            // A successful response with no data or no bundles downloads nothing, and the loop
            // still goes on to the next chunk.
            response.data?.bundles?.let { BatchProcessor.downloadBundle(it) }
        }
    }
}
