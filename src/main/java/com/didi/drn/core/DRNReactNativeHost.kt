package com.didi.drn.core

import android.app.Application
import com.facebook.react.ReactInstanceManager

/**
 * 应用级的 React 宿主，持有运行无界面任务的 ReactInstanceManager
 */
class DRNReactNativeHost(private val application: Application) {

    val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(application) }
}
