/*
 * Handles the result of one offline-package lookup for a single bundle URL, within a group of
 * lookups for the URLs of one DRNInstanceConfig. The caller supplies the path list, callback flag
 * and module-name holder, so several listeners can share them. Each success appends its local
 * path. Once the list holds as many paths as the original config has URLs, a rebuilt config
 * carrying those paths goes to the OfflineBundleCallback. A failure empties the list and reports
 * the error, and the shared AtomicBoolean lets the callback fire at most once.
 */
package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.util.DRNLogger
import com.didichuxing.pkg.download.LoadOfflinePkgListener
import com.didichuxing.pkg.download.pojo.ManifestBean
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Collects the local path of one bundle URL and reports to [listener] once,
 * after every URL of [originConfig] has been resolved or the first lookup failed.
 */
class FindBundleListener(private val url: String,
                         private val originConfig: DRNInstanceConfig,
                         private val urls: ArrayList<String>,
                         private val isCallback: AtomicBoolean,
                         private val listener: DRNOfflineBundleProcessor.OfflineBundleCallback,
                         private val firstModuleName: AtomicReference<String?>) : LoadOfflinePkgListener {

        override fun success(manifestBean: ManifestBean, map: MutableMap<String, String>?) {
            DRNLogger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle from OfflinePkg, url is $url, moduleName is ${manifestBean.config.moduleName}")
            // An empty local path is not added, so this lookup does not count toward completion.
            if (manifestBean.localPath.isNotEmpty()) {
                urls.add(manifestBean.localPath)
            }

            // The module name of the first URL is used for the whole instance
            if (url == originConfig.urls[0]) {
                firstModuleName.set(manifestBean.config.moduleName)
            }

            // With two original URLs, the first success makes the size 1 and nothing fires. The
            // second makes it 2 and, if a module name was recorded, compareAndSet lets only one
            // caller through.
            if (urls.isNotEmpty() && urls.size == originConfig.urls.size &&
                firstModuleName.get()!!.isNotEmpty() &&
                isCallback.compareAndSet(false, true)) {
                val instanceConfig = DRNInstanceConfig.DRNInstanceConfigBuilder()
                instanceConfig.bundleId(originConfig.bundleId)
                instanceConfig.version(originConfig.version)
                instanceConfig.platform(originConfig.platform)
                // Paths appear in the order the lookups succeeded.
                instanceConfig.urls(urls)
                instanceConfig.channel(originConfig.channel)
                instanceConfig.extras(originConfig.extras)
                instanceConfig.moduleName(firstModuleName.get()!!)
                instanceConfig.appVersion(originConfig.appVersion)
                instanceConfig.debuggable(originConfig.debuggable)
                listener.success(instanceConfig.build())
                DRNLogger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle listener is callback success")
            }
        }

        override fun fail(errorCode: Int, errorMsg: String) {
            DRNLogger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle is error, errorCode is $errorCode, errorMsg is: $errorMsg")
            urls.clear()
            // Once this flag is set, later successes in the group can no longer fire a callback.
            if (isCallback.compareAndSet(false, true)) {
                listener.fail(errorCode, errorMsg)
                DRNLogger.info(DRNOfflineBundleProcessor.TAG, "findOfflineBundle listener is callback error")
            }
        }
}
