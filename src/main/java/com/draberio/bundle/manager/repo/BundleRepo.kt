/*
 * Builds bundle requests from the shared device and app parameters and sends them through the
 * Retrofit bundle service, either for one named bundle version or for a batch of bundle metadata.
 * Each public method reads DRNBundleManager.commonParams and fills a request in a builder lambda.
 * A private helper creates the request, applies the lambda and awaits the service call.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.DRNBundleManager
import com.draberio.bundle.manager.core.JsonUtils
import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.DrnBundleMeta
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest

class BundleRepo {

    private suspend fun requestFetch(bundleRequest: BundleRequest.() -> Unit): DRNResponse<BatchBundle>? =
        BundleRequest().apply(bundleRequest).run {
            RetrofitClient.bundleService.fetchBundles(this)
        }

    private suspend fun requestSingle(singleBundleRequest: SingleBundleRequest.() -> Unit): DRNResponse<SingleBundle>? =
        SingleBundleRequest().apply(singleBundleRequest).run {
            RetrofitClient.bundleService.fetchSingleBundle(this)
        }

    /**
     * The return type is inferred as DRNResponse<SingleBundle>?, so callers must handle a null
     * result.
     */
    suspend fun requestSingleBundle(bundleName: String, bundleVersion: String) =
        DRNBundleManager.commonParams.let { param ->
            requestSingle {
                name = bundleName
                version = bundleVersion
                deviceId = param.deviceId
                appVersion = param.getAppVersion()
                channel = param.channel
                osVersion = param.osVersion
                model = param.model
                // The platform is fixed here instead of being read from commonParams.
                platform = "android"
                appKey = param.appKey
            }
        }

    suspend fun requestBatchBundle(data: List<DrnBundleMeta>) =
        DRNBundleManager.commonParams.let { param ->
            requestFetch {
                deviceId = param.deviceId
                appVersion = param.getAppVersion()
                channel = param.channel
                osVersion = param.osVersion
                model = param.model
                platform = "android"
                appKey = param.appKey
                // The metadata list is sent as one JSON string field, not as a nested list.
                bundles = JsonUtils.toJson(data)
            }
        }

}
