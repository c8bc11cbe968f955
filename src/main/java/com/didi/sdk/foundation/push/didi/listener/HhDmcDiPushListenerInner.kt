/*
 * Receives unified-request push messages as JSON and hands each one to the registered DMC
 * listeners, wrapping it in a DmcMsg built with that listener. Listeners are kept in a map from
 * message type to a set, so one listener can sit under several types. At construction, listeners
 * found by ProviderLoader are registered on a background task, so a message that arrives before
 * that task finishes reaches only listeners already added. Registration and removal are
 * synchronized on the instance.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.TaskUtils
import com.didichuxing.foundation.loader.ProviderLoader
import org.json.JSONObject

/**
 * DMC 推送消息分发中心，按消息类型分发给已注册的监听。
 */
class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * Key is a message type from targetMsgTypes; value holds every listener that declared that
     * type.
     */
    private val _listeners = ArrayMap<Int, MutableSet<DmcDiPushListener<*>>>()

    init {
        TaskUtils.execute {
            addInternalListeners(ProviderLoader.load(DmcDiPushListener::class.java))
        }
    }

    override fun getHhPushDataType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    override fun onReceive(data: JSONObject?) {
        data?.run {
            // Flattening and deduplicating means each distinct listener is called once per
            // message, whatever its types; a listener under types 1 and 2 gets one call, not two.
            _listeners.values.flatten().toSet().forEach { listener ->
                performDispatchDmcMsg(listener, data)
            }
        }
    }

    /**
     * T ties the DmcMsg to the listener's type; any exception is logged, so one failing listener
     * does not stop the rest.
     */
    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, json: JSONObject) {
        try {
            listener.onReceived(DmcMsg(json, listener))
        } catch (e: Exception) {
            PushLogger.error(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }

    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "添加HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.targetMsgTypes.forEach {
            // getOrPut creates the set on first use of a type, and the set ignores a repeated add
            // of the same listener.
            _listeners.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach { addListener(it) }
    }

    /**
     * Does the same as addListener apart from the log text, and is used for the ProviderLoader
     * results.
     */
    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "添加HhDmcDiPush监听（静态注册）：${listener.javaClass.name}")
        listener.targetMsgTypes.forEach {
            _listeners.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    private fun addInternalListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach { addInternalListener(it) }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "移除HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // Only the types the listener reports now are cleared, and a set left empty stays in the
        // map.
        listener.targetMsgTypes.forEach {
            _listeners[it]?.remove(listener)
        }
    }

}
