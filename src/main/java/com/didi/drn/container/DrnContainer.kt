/*
 * Defines the contract for a DRN React Native container, combining messaging and the RN container
 * role with callbacks for render success, performance items and engine state. Most members have
 * default bodies that only log and return neutral values (an empty map, UNKNOWN, false or null).
 * An implementer must still supply container state, argument fetching, delegate access, the
 * ReactHost getter and attachReactNative. The companion holds string keys for the stored delegate,
 * instance config and JS events, plus the two container state codes.
 */
package com.didi.drn.container

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.api.DRNMessenger
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.util.DRNLogger
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface
import org.json.JSONException
import org.json.JSONObject

interface DrnContainer : DRNMessenger, RNContainer {

    companion object {
        /**
         * 存储容器实例级Delegate的Key
         */
        const val CONTAINER_DELEGATE_KEY = "DRN_CONTAINER_DELEGATE"

        /**
         * 存储Container的实例信息的Key
         */
        const val INSTANCE_CONFIG_KEY = "DRN_INSTANCE_CONFIG"

        /**
         * 存储RN的Native方法调用的实例级的实现的Key
         */
        internal const val CALL_JS_EVENT_KEY = "DRN_CALL_JS_EVENT"

        /**
         * RN 容器页面发消息到前端的容器显示信息的Event key
         */
        internal const val CONTAINER_APPEAR_EVENT = "RN_CONTAINER_APPEAR"

        /**
         * RN 容器页面发消息到前端的容器隐藏信息的Event key
         */
        internal const val CONTAINER_DISAPPEAR_EVENT = "RN_CONTAINER_DISAPPEAR"

        /**
         * 与APP生命周期相关信息的Key
         */
        internal const val APP_BACKGROUND_EVENT = "APP_BACKGROUND"

        /**
         * 与APP生命周期相关信息的Key
         */
        internal const val APP_ACTIVE_EVENT = "APP_ACTIVE"

        /**
         * Container 状态
         */
        internal const val STATE_NORMAL: Int = 1
        /**
         * These codes are meant for setContainerState and getContainerState, but the Int parameter
         * itself is not limited to these two values.
         */
        internal const val STATE_ERROR: Int = -1
    }

    /**
     * 容器渲染RN成功回调
     */
    fun onRenderSuccess() {
        DRNLogger.log("onRenderSuccess default impl...")
    }

    /**
     * 获取RN的性能指标信息的Delegate回调
     */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        DRNLogger.log("onPerformanceItem default impl...,with: item = " + item + ", time = " + time)
        // The default returns a fresh empty mutable map, so no extra metrics are reported unless
        // an implementer overrides this.
        return mutableMapOf()
    }


    /**
     * 容器中获取RN实例状态改变的方法回调
     *
     * @see [DRNInstanceState]
     */
    fun onEngineState(state: DRNInstanceState) {
        DRNLogger.log("onEngineState default impl...")
    }


    /**
     * 获取DrnInstance当前的最新的状态
     *
     * @return - 当前的最新的状态
     */
    fun getCurEngineState(): DRNInstanceState {
        DRNLogger.log("getCurEngineState default impl...")
        // UNKNOWN is returned by default; an implementation that records states from onEngineState
        // can return the latest one here.
        return DRNInstanceState.UNKNOWN
    }

    fun getContainerState(): Int

    fun setContainerState(state: Int): Unit

    /**
     * Implementations may throw JSONException while reading args, and args may be null.
     */
    @Throws(JSONException::class)
    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?): Unit

    /**
     * 获取reload 状态标识, 默认没有reload
     */
    fun getReloadState(): Boolean {
        DRNLogger.log("getReloadState default impl...")
        return false
    }

    /**
     * 获取当前容器所在Context参数
     *
     * @return - 容器Context实例
     */
    fun getCurrentContext(): Context? {
        return null
    }


    /**
     * 获取ReactHost
     */
    fun getReactHost(): ReactHost?

    /**
     * 获取业务代理类delegate
     */
    fun getDelegate(): DRNBusinessDelegate?

    /**
     * delegate 设置
     */
    fun setDelegate(delegate: DRNBusinessDelegate)

    fun attachReactNative(reactHost: ReactHost)

    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        startTime: Long
    ): ReactSurface? {
        // The default creates no surface and returns null, so callers must handle a missing
        // surface. The two overloads differ only in passing initialProps as a Bundle or as a
        // WritableNativeMap.
        return null
    }
    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        startTime: Long
    ): ReactSurface? {
        return null
    }
}
