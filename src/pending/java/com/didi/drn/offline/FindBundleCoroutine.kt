/*
 * Implements a suspend function on a CoroutineScope that fans out one IO-dispatched
 * offline-package manifest request per URL in the config. Every request gets its own
 * FindBundleListener, but all of them share the same urls list, the isCallback flag, the callback
 * and the firstModuleName reference, so any coordination between the concurrent results goes
 * through those shared objects.
 */
package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.DRNLogger
import com.didi.drn.util.urlSplit
import com.didichuxing.pkg.download.OfflinePkgMgr
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts one offline-package manifest lookup per URL of [originConfig].
 */
class FindBundleCoroutine(private val originConfig: DRNInstanceConfig,
                          private val urls: ArrayList<String>,
                          private val isCallback: AtomicBoolean,
                          private val listener: DRNOfflineBundleProcessor.OfflineBundleCallback,
                          private val firstModuleName: AtomicReference<String?>) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the launches are queued, and the results arrive later through the
     * listeners; launches are children of the scope, so cancelling it drops any that have not
     * started.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // If originConfig.urls is empty, nothing is launched and this code never reaches the
        // listener.
        originConfig.urls.forEach { url ->
            scope.launch (Dispatchers.IO) {
                DRNLogger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle from OfflinePkg, url is $url")
                // Only the first part of urlSplit(url) is used as the package key, and the full
                // url goes to the listener.
                OfflinePkgMgr.getInstance().getPkgManifestAsyn(
                    urlSplit(url).first,
                    "rn",
                    FindBundleListener(url, originConfig, urls, isCallback, listener, firstModuleName)
                )
            }
        }
    }
}
