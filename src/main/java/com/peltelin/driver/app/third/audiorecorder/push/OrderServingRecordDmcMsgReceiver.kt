package com.peltelin.driver.app.third.audiorecorder.push

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingStartType
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * DMC 订单状态推送处理类
 */
@ServiceProvider(DmcDiPushListener::class)
class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg?> {

    override fun onReceived(dmcMsg: DmcMsg<PushRecordMsg?>) {
        AppLogger.getInstance().info(
            "OrderServingRecordDmcMsgReceiver -> ", "msgType = " +
                    targetMsgTypes + ", data = " + dmcMsg.data
        )

        val pushRecordMsg = dmcMsg.data ?: return

        // 更新临时缓存
        OrderCache.getInstance().update(pushRecordMsg.orderId, pushRecordMsg.status)
        AudioRecordServingCacheManager.startRecord(AudioRecordServingStartType.TYPE_ORDER_STATUS_CHANGE)
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991004)
    }
}
