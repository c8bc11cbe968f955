/*
 * Delivers incoming unified push requests to DMC listeners chosen by the request's message id. A
 * map from id to a set of listeners is filled in two ways: providers found by ProviderLoader are
 * registered from a task posted to the main thread at construction, and callers can add or remove
 * listeners at runtime. Each listener in the id's set then receives its own DmcMsg wrapping the
 * request.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.PushLogger as Logger2
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.provider.ProviderLoader
import com.squareup.wire.Wire

/**
 * Uses [ProviderLoader] to find all instances of [DmcDiPushListener].
 * Dmc messages are delivered to the instances whose [DmcDiPushListener.getTargetMsgTypes]
 * contain the message id.
 */
internal class DmcDiPushListenerInner : AbsNormalDiPushListener<UnifyReq>() {

    companion object {

        private const val TAG = "DmcDiPushListenerInner"
    }

    /**
     * Maps a message id to its listeners; because each entry is a set, registering the same
     * listener twice for an id keeps one entry.
     */
    private val _listeners: ArrayMap<Int, MutableSet<DmcDiPushListener<*>>> = ArrayMap()

    override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeUnifyReq

    override fun getPayloadMsgTypeClazz(): Class<UnifyReq> = UnifyReq::class.java

    override fun onReceived(wire: Wire, msg: UnifyReq) {
        // An id whose listeners were all removed still maps to an empty set, so nothing is
        // dispatched and no error is logged.
        val listeners = _listeners[msg.id]
        if (listeners != null) {
            for (listener in listeners) {
                performDispatchDmcMsg(listener, msg)
            }
        } else {
            Logger2.e(TAG, "No listener was found for dmc msg: ${msg.id}")
        }
    }

    /**
     * The type parameter lets DmcMsg be built with the listener's own type, and exceptions are
     * caught here so one failing listener does not stop dispatch to the rest of the set.
     */
    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, req: UnifyReq) {
        try {
            listener.onReceived(DmcMsg(req, listener))
        } catch (e: Exception) {
            Logger2.e(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "添加DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // A listener whose target types are null is logged but never registered; with target types
        // [1, 2] it joins the sets for both ids.
        val msgTypes = listener.getTargetMsgTypes() ?: return
        for (msgType in msgTypes) {
            _listeners.getOrPut(msgType) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        for (handler in handlers) {
            addListener(handler)
        }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "移除DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        for (msgType in listener.getTargetMsgTypes()) {
            _listeners[msgType]?.remove(listener)
        }
    }

    /**
     * 保存内置的msgType与handler关系
     */
    @Synchronized
    private fun addInternalListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        for (handler in handlers) {
            addInternalListener(handler)
        }
    }

    /**
     * 保存内置的msgType与handler关系
     */
    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        AppLogger.getInstance().info(TAG, "添加DmcDiPush监听（静态注册）：${listener.javaClass.name}")
        val msgTypes = listener.getTargetMsgTypes() ?: return
        for (msgType in msgTypes) {
            _listeners.getOrPut(msgType) { mutableSetOf() }.add(listener)
        }
    }

    init {
        // Registration runs later on the main thread, so messages that arrive before the posted
        // task runs find no provider-loaded listeners.
        ThreadUtils.postToMain {
            addInternalListeners(ProviderLoader.load<DmcDiPushListener<*>>(DmcDiPushListener::class.java))
        }
    }
}
