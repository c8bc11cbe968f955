package com.didi.drn.offline

import com.didi.drn.core.DRNInstanceConfig
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 把页面配置中的 bundle 地址换成离线包中的本地路径
 */
object DRNOfflineBundleProcessor {
    const val TAG = "DRNOfflineBundleProcessor"

    interface OfflineBundleCallback {
        fun success(config: DRNInstanceConfig)

        fun fail(errorCode: Int, errorMsg: String)
    }

    fun findOfflineBundle(originConfig: DRNInstanceConfig, listener: OfflineBundleCallback) {
        GlobalScope.launch(
            block = FindBundleCoroutine(originConfig, ArrayList(), AtomicBoolean(false), listener, AtomicReference(null))
        )
    }
}
