/*
 * Handles DMC push messages of type 991008 for the order currently being served. It logs the
 * payload and drops it unless its orderId matches the cached current order. For message type 1 on
 * an appointment order, it parses the embedded intercept JSON and shows the pickup common dialog
 * through ArrivedInterceptUtil.
 */
package com.peltelin.driver.order_serving.push

import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.dmc.message.DmcMsg
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.StringUtils
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil

@ServiceProvider(DmcDiPushListener::class)
class CommonDialogDmcMsgReceiver : DmcDiPushListener<CommonDialogDmcResultMsg> {

    override fun onReceived(dmcMsg: DmcMsg<CommonDialogDmcResultMsg>) {
        AppLogger.getInstance().log(
            "CommonDialogDmcMsgReceiver -> ",
            "msgType = $targetMsgTypes, data = ${dmcMsg.data}"
        )
        val commonMsg = dmcMsg.data ?: return
        val currentOrder = OrderCache.getInstance().orderInfo ?: return
        // Messages with an empty orderId, or for another order, are ignored. For example, orderId
        // "A" arriving while order "B" is cached returns here.
        if (StringUtils.isEmpty(commonMsg.orderId) ||
            !commonMsg.orderId.equals(currentOrder.mOrderId)
        ) {
            return
        }
        // Only type 1 has an action; any other type value falls through and does nothing.
        when (commonMsg.type) {
            1 -> {
                // Type 1 is acted on only for appointment orders; for other orders it is dropped.
                if (!currentOrder.isAppointment()) {
                    return
                }

                val interceptModel = parseFromPushMsg(commonMsg.interceptJson) ?: return
                ArrivedInterceptUtil.showPickupCommonDialog(interceptModel)
            }
        }
    }

    /**
     * Empty input is rejected before Gson is called, and any parse failure gives null. Either way
     * the caller returns without showing a dialog.
     */
    private fun parseFromPushMsg(json: String?): InterceptModel? {
        if (StringUtils.isEmpty(json)) {
            return null
        }
        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (th: Throwable) {
            null
        }
    }

    override fun getTargetMsgTypes(): IntArray {
        // 订单通用弹窗push消息类型
        return intArrayOf(991008)
    }
}
