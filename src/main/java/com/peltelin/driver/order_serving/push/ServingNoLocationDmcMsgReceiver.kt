/*
 * Listens for DMC push messages of type 991005. For each message that has data, it logs the
 * payload and records a tracking event with the order id and order status; it takes no other
 * action.
 */
package com.peltelin.driver.order_serving.push

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.api.push.DmcDiPushListener

/**
 * 服务中无定位 push
 */
@ServiceProvider(DmcDiPushListener::class)
class ServingNoLocationDmcMsgReceiver : DmcDiPushListener<ServingNoLocationMsg> {

    override fun onReceived(dmcMsg: DmcMsg<ServingNoLocationMsg>) {
        AppLogger.getInstance().log(
            "ServingNoLocationDmcMsgReceiver -> ",
            "msgType = $targetMsgTypes, data = ${dmcMsg.data}"
        )
        // A message without data is still logged above, but it is then dropped without tracking an
        // event.
        val commonMsg = dmcMsg.data ?: return
        EventTracker.getInstance().track(
            "hh_tech_serving_no_location_push_resp_ck", mapOf(
                "oid" to commonMsg.oid,
                "order_status" to commonMsg.orderStatus
            )
        )
    }

    override fun getTargetMsgTypes(): IntArray {
        // 服务中无定位push消息类型
        return intArrayOf(991005)
    }
}
