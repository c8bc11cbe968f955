package com.didi.drn.core

import android.content.Context
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.facebook.react.ReactHost
import com.facebook.react.runtime.DRNReactHostDelegate

/**
 * 创建 React 宿主，宿主就绪后交给实例所在的容器
 */
internal class ReactHostCreateHelper {

    fun createReactHost(application: Context, instanceInfo: DRNInstanceInfo): ReactHost? =
        DRNReactHostDelegate(application, instanceInfo.config.urls)

    fun onReactHostReady(instanceInfo: DRNInstanceInfo) {
        instanceInfo.state = DRNInstanceState.READY
        instanceInfo.container?.onEngineState(DRNInstanceState.READY)
    }
}
