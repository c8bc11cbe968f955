package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushConnectionListener

/**
 * 长连接状态监听：状态变化时更新前台通知；被踢下线时申请新的 pushTicket，成功后重新建连
 */
class PushConnStateListener(
    private val service: Service,
    private val notification: PushConnStateNotification
) : PushConnectionListener {

    companion object {
        private const val TAG = "PushConnStateListener -> "
    }

    interface Callback {
        fun onSuccess()

        fun onFailure(errno: Int)
    }

    override fun onConnection(state: Int, errorCode: Int) {
        PushLogger.info(TAG, "push connection state=$state, errorCode=$errorCode")
        notification.show(state, service)
        if (errorCode == PushClient.ERROR_KICK_OFF) {
            PushFlavorConfig.addPushOnKickOffError(object : Callback {
                override fun onSuccess() {
                    PushLogger.info(TAG, "push ticket renewed, reconnecting")
                    PushClient.getClient().startPush()
                }

                override fun onFailure(errno: Int) {
                    PushLogger.error(TAG, "push ticket not renewed, errno=$errno")
                }
            })
        }
    }
}
