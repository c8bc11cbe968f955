/*
 * Starts React Native headless JS tasks on a host created lazily from the application. Each
 * request becomes a HeadlessJsTaskConfig. If the host's instance has no React context yet, a
 * one-shot listener waits for it, loads the configured bundle from assets and then starts the
 * task. Otherwise the task starts at once. Returned task ids are collected in a set, and callers
 * must be on the UI thread.
 */
package com.didi.drn

import com.didi.drn.core.DRNHeadlessJsTaskConfig
import com.didi.drn.core.DRNReactNativeHost
import com.didi.drn.util.DRNLogger
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.facebook.react.jstasks.HeadlessJsTaskEventListener
import java.util.concurrent.CopyOnWriteArraySet

object DRNServiceManager {
    private var TAG = "DRNServiceManager"
    /**
     * The host is built on first access; if no application is available, the null result is kept,
     * so every later launch finds no host and does nothing.
     */
    private val sDRNReactNativeHostDelegate = lazy {
        ApplicationProvider.getApplication()?.let { DRNReactNativeHost(it) }
    }

    private val sDRNReactNativeHost: DRNReactNativeHost?
        get() = sDRNReactNativeHostDelegate.value

    /**
     * Copy-on-write set, so concurrent reads are allowed and a repeated id is stored once; nothing
     * here removes ids.
     */
    private val mActiveTasks: MutableSet<Int> = CopyOnWriteArraySet<Int>()

    fun launchHeadlessJsTask(config: DRNHeadlessJsTaskConfig) {
        startTask(config)
    }

    private fun startTask(config: DRNHeadlessJsTaskConfig) {
        // Throws when called off the UI thread, before any config is built.
        UiThreadUtil.assertOnUiThread()
        // Missing data becomes an empty map; the final argument lets the task run while the app is
        // in the foreground.
        val headlessJsTaskConfig = HeadlessJsTaskConfig(
            config.taskKey,
            config.data ?: Arguments.createMap(),
            -1L, true
        )
        val reactInstanceManager: ReactInstanceManager? =
            sDRNReactNativeHost?.reactInstanceManager
        val reactContext = reactInstanceManager?.currentReactContext
        if (null == reactContext) {
            // No context yet: load the bundle once the instance is ready, then start the task
            reactInstanceManager?.addReactInstanceEventListener(object :
                ReactInstanceEventListener {
                override fun onReactContextInitialized(reactContext: ReactContext) {
                    reactContext.catalystInstance.loadScriptFromAssets(
                        reactContext.assets,
                        config.bundlePath,
                        false
                    )
                    invokeStartTask(reactContext, headlessJsTaskConfig)
                    // Removing the listener here keeps later context re-initialisations from
                    // reloading the bundle and starting the task again.
                    reactInstanceManager.removeReactInstanceEventListener(this)
                }
            })
            reactInstanceManager?.createReactContextInBackground()
        } else {
            invokeStartTask(reactContext, headlessJsTaskConfig)
        }
    }

    private fun invokeStartTask(
        reactContext: ReactContext,
        taskConfig: HeadlessJsTaskConfig
    ) {
        val headlessJsTaskContext = HeadlessJsTaskContext.getInstance(reactContext)
        // A new listener is added on every start; both callbacks only log.
        headlessJsTaskContext.addTaskEventListener(object : HeadlessJsTaskEventListener {
            override fun onHeadlessJsTaskStart(taskId: Int) {
                DRNLogger.log(TAG, "onHeadlessJsTaskStart: ")
            }

            override fun onHeadlessJsTaskFinish(taskId: Int) {
                DRNLogger.log(TAG, "onHeadlessJsTaskFinish: ")
            }
        })
        val mTask = Runnable {
            val taskId = headlessJsTaskContext.startTask(taskConfig)
            mActiveTasks.add(taskId)
        }
        UiThreadUtil.runOnUiThread(mTask)
    }
}
