/*
 * Receives common hh-push messages as JSON, reads recommend_type and the recommend_msg object, and
 * forwards that object's text to each registered CommonDiPushListener whose targetMsgType matches
 * the type. Listeners come from two sources: those found by ProviderLoader when the instance is
 * built (static) and those added or removed at runtime (dynamic). Both kinds go into one shared
 * set, and the methods that change it are synchronized.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.foundation.push.PushLogger as Logger
import com.didi.sdk.tools.utils.FactoryInjector
import com.didichuxing.foundation.spi.ProviderLoader
import org.json.JSONObject

class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {
    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
    }

    /**
     * Shared by static and dynamic registration; because it is a set, a listener added twice is
     * kept once and notified once.
     */
    private val _listeners = mutableSetOf<CommonDiPushListener>()

    init {
        // register the statically provided listeners
        FactoryInjector.getFactoryInstance { addInternalListeners(ProviderLoader.load(CommonDiPushListener::class.java)) }
    }

    override fun getHhPushDataType(): Int = PushMessageType.kPushMessageTypeCommonMsgReq.value

    override fun onReceive(data: JSONObject?) {
        data?.let {
            // optInt gives 0 when recommend_type is missing or not numeric, so such a message is
            // dispatched as type 0.
            val msgTypeInner = it.optInt("recommend_type")
            // Only a JSON object is accepted; a missing key or a non-object value gives null, and
            // the message is logged and dropped.
            val msgContentInner = it.optJSONObject("recommend_msg")?.toString()
            if (msgContentInner != null) {
                dispatch(msgTypeInner, msgContentInner)
            } else {
                Logger.e(TAG, "illegal common hh-push msg.(empty recommend_msg, which's recommend_type is $msgTypeInner)")
            }
        } ?: Logger.e(TAG, "illegal common hh-push msg.(empty recommend_type)")
    }

    private fun dispatch(msgType: Int, msgContent: String) {
        // Example: with listeners targeting 3, 3 and 5, a type-3 message reaches the first two,
        // while type 7 reaches none and is only logged.
        val listenerToBeNotified = _listeners.filter { it.targetMsgType == msgType }
        if (listenerToBeNotified.isNotEmpty()) {
            Logger.i(TAG, "common push msg: $msgType $msgContent")
            listenerToBeNotified.forEach {
                it.onReceived(msgContent)
            }
        } else {
            Logger.e(TAG, "No listener was found for common msg: $msgType")
        }
    }

    /**
     * for external use.(dynamic registration)
     */
    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().v(TAG, "添加HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    /**
     * for external use.(dynamic registration)
     */
    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().v(TAG, "移除HhCommonDiPush监听（动态注册）：${listener.javaClass.name}")
        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addListener(it)
        }
    }

    @Synchronized
    private fun addInternalListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addInternalListener(it)
        }
    }

    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().v(TAG, "添加HhCommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }
}
