/*
 * Singleton entry point that keeps the context and SDK parameters, and watches the process
 * lifecycle. On init it runs a foreground refresh, a bundle update and then batch-fetch polling on
 * a background coroutine. Each bundle request gets a new GetBundleProcessor and answers through a
 * callback.
 */
package com.draberio.bundle.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.core.BatchProcessor
import com.draberio.bundle.manager.core.BundleUpdater
import com.draberio.bundle.manager.core.GetBundleProcessor
import com.draberio.bundle.manager.lifecycle.BundleLifecycleObserver
import com.draberio.bundle.manager.model.DRNBundleResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DRNBundleManager {
    @SuppressLint("StaticFieldLeak")
    internal lateinit var context: Context
    /**
     * Both fields are lateinit, so reading either before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var commonParams: IBundleSDKParams

    fun init(context: Context, bundleSDKParams: IBundleSDKParams) {
        this.context = context
        this.commonParams = bundleSDKParams
        ProcessLifecycleOwner.get().lifecycle.addObserver(BundleLifecycleObserver())
        // The steps run in order within one coroutine, so polling starts only after update()
        // returns.
        GlobalScope.launch {
            BatchProcessor.backToForeground()
            BundleUpdater().update()
            // 拉取 bundle
            BatchProcessor.startPollingBatchFetch()
        }
    }

    fun getBundle(bundleName: String,callback: (DRNBundleResult) -> Unit) {
        GetBundleProcessor().getBundle(bundleName, callback)
    }

    fun getBundlesPath(context: Context) = BundleDownloadManager.getDRNBundlesPath(context)

    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        GetBundleProcessor().getDRNBaseBundle(callback)
    }

}
