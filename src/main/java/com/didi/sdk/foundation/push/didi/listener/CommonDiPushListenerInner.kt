/*
 * Receives app push messages whose payload is a common message request, reads its recommend type
 * and JSON content, and forwards the content to each registered listener whose target type equals
 * that type. Listeners come from two sources that share one set: those found by ProviderLoader in
 * a task started at construction, and those added or removed at runtime. A message whose type
 * matches no listener is only logged as a warning.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.tools.utils.TaskRunner
import com.didichuxing.foundation.service.ProviderLoader
import com.squareup.wire.Wire

/**
 * 通用推送接收器（定向分发至 CommonDiPushListener 实例）
 */
internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * Because this is a set, adding the same listener twice keeps one entry, and removeListener
     * can drop a listener whatever way it was registered.
     */
    private val listeners = mutableSetOf<CommonDiPushListener>()

    init {
        // 加载静态注册的监听
        TaskRunner.execute {
            val serviceLoaderIterable = ProviderLoader.load(CommonDiPushListener::class.java)
            serviceLoaderIterable.addInternalListeners()
        }
    }

    override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeCommonMsgReq

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> = CommonMsgReq::class.java

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {

        // 获取 推送推荐消息类型
        val recommendTypeInt: Int? = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)

        // 获取 推送推荐消息内容（json字符串）
        val recommendMsg: String? = Wire.get(msg.recommond_msg, "")

        recommendTypeInt?.let {

            dispatch(it, recommendMsg)
        }
    }

    private fun dispatch(msgType: Int, msgContent: String?) {
        // For example, with listeners targeting types 1, 2 and 2 and msgType 2, two listeners
        // match and each receives the same content string.
        val foundListeners = listeners.filter { it.getTargetMsgType() == msgType }
        if (foundListeners.isNotEmpty()) {
            PushLogger.info(TAG, "common push msg: $msgType $msgContent")
            foundListeners.forEach { it.onReceived(msgContent) }
        } else {
            PushLogger.warn(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：" + listener.javaClass.name)
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：" + listener.javaClass.name)
        listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) = listeners.forEach { listener -> addListener(listener) }

    @Synchronized
    private fun Iterable<CommonDiPushListener>.addInternalListeners() = forEach { listener -> addInternalListener(listener) }

    @Synchronized
    private fun addInternalListener(listener: CommonDiPushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：" + listener.javaClass.name)
        listeners.add(listener)
    }
}
