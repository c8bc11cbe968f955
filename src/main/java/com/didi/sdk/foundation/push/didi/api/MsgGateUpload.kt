/*
 * Reports the arrival of app push messages to the message monitor. Registered as a
 * PushReceiveListener through ServiceProvider, it receives byte-array push responses and keeps
 * only the app-push-message type. It decodes the raw bytes into a PushMsg with Wire and, when p_id
 * is present, sends a GET request carrying that id, the arrived state and the push client's token.
 * Decode failures are swallowed, so they produce no request.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetConfigManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.service.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushKey, PushReceiveListener<ByteArrayPushResponse> {

    companion object {
        // State reported to the message monitor for an arrived push
        private const val MSG_ARRIVED_PASS = 3
        /**
         * Shared by every instance and built on first decode.
         */
        private val sWire: Wire by lazy {
            Wire()
        }
    }

    override fun generateKey(): Long {
        // Built from the same message type that onReceive checks.
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

    }

    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // Any parse exception yields null, which skips the upload.
            val pushMsg = kotlin.runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()
            if (pushMsg != null) {
                pushMsg.p_id?.let { uploadPushId(it.toString()) }
            }
        }
    }

    // Reports the id of the received push to the message monitor
    private fun uploadPushId(pid: String) {
        NetConfigManager.getInstance().sendRequest<Any>(
            NetRequest.Builder()
                .setRequestType(NetRequestType.GET)
                .setBaseUrl(NetConfigManager.getBaseUrl(PushFlavorConfig.getEnvironment()))
                .setPath("/server/msgmonitor/update")
                .setParams(PushFlavorConfig.resolvePushIdUploadParams(mutableMapOf("p_id" to pid, "state" to MSG_ARRIVED_PASS, "token" to PushClient.getClient().option.token)))
                .build(),
            null
        )
    }
}
