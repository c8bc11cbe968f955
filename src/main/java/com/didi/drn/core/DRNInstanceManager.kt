/*
 * Supplies React hosts to containers along two paths. The preload path builds a host under a
 * placeholder bundle URL and hands it to the instance cache. The lookup path takes a cached host
 * first, otherwise creates one, and reports it ready only once its base bundle has loaded. The
 * mBaseBundleLoad flag, set by the listener added during preload, is what links the two paths.
 */
package com.didi.drn.core

import android.content.Context
import android.os.SystemClock
import com.didi.drn.ApplicationProvider
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.instancepool.DRNInstanceCacheManager
import com.facebook.react.ReactHost
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.runtime.DRNReactHostDelegate

object DRNInstanceManager {
    private val TAG = "DRNInstanceManager"
    private val reactHostCreateHelper = ReactHostCreateHelper()

    fun prepareReactInstanceIfNeed() {
        //预热instance,暂时不与bundle绑定
        val bundleUrl = arrayOf("preload://bundle")

        val config = DRNInstanceConfig.DRNInstanceConfigBuilder().setBundleUrls(bundleUrl)
            .setScene("PRELOAD").build()

        // The same config fills both config slots, with state UNKNOWN and the remaining fields
        // null.
        val instanceInfo = DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, null, null, null)
        val application = ApplicationProvider.application
        if (application != null) {
            val reactHost = reactHostCreateHelper.createReactHost(application, instanceInfo) as DRNReactHostDelegate?
            reactHost?.apply {
                this.addReactInstanceEventListener(object : ReactInstanceEventListener {
                    override fun onReactContextInitialized(context: ReactContext) {
                        // compareAndSet keeps the flag one-way, so it only ever goes from false to
                        // true once the context initializes.
                        this@apply.mBaseBundleLoad.compareAndSet(false, true)
                    }
                })

                DRNInstanceCacheManager.releasePrepareReactInstance(this@apply)
            }
        }
    }

    fun getReactHost(application: Context, instanceInfo: DRNInstanceInfo): ReactHost? {
        instanceInfo.container?.onPerformanceItem("getEngineStart",SystemClock.uptimeMillis())

        var instance = DRNInstanceCacheManager.getCachedReactInstanceIfExist(instanceInfo)

        if (instance == null) {
            //说明预热失败,或者根本没有初始化,则尝试自己去初始化
            instance = reactHostCreateHelper.createReactHost(application, instanceInfo)
        }

        val reactHostDelegate = instance as? DRNReactHostDelegate

        // A host that is not a DRNReactHostDelegate, or whose base bundle has not loaded yet, is
        // still returned, but without the end timing or the ready callback.
        if (reactHostDelegate != null && reactHostDelegate.mBaseBundleLoad.get()) {
            instanceInfo.container?.onPerformanceItem("getEngineEnd",SystemClock.uptimeMillis())
            reactHostCreateHelper.onReactHostReady(instanceInfo)
        }

        return instance
    }
}
