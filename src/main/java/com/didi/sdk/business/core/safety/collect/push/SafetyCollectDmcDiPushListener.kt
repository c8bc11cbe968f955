package com.didi.sdk.business.core.safety.collect.push

import android.util.Log
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.core.safety.collect.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * 三方蓝牙wifi采集指令推送接收
 */
@ServiceProvider(DmcDiPushListener::class)
class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991006)
    }

    override fun onReceived(dmcMsg: DmcMsg<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.msg.backParams}")
        // 收到指令后开始采集
        SafetyCollectManager.startCollect(dmcMsg.msg.backParams ?: "")
    }
}
