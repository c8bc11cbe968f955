package com.peltelin.driver.order_serving.modifydeparture

import android.content.Intent
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.tools.LocalBroadcastSupport
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * 乘客修改上车点：更新服务中订单的上车点，并通知服务页重新规划路线
 */
object ModifyDepartureHelper {
    const val ACTION_DEPARTURE_MODIFIED = "action_order_departure_modified"
    const val PARAMS_OID = "params_oid"

    @JvmStatic
    fun handleMsg(msg: ModifyDepartureMsg?) {
        if (msg == null || StringUtils.isEmpty(msg.orderId)) {
            return
        }
        val order = OrderCache.getInstance().getOrderInfo(msg.orderId)
        if (order == null || !order.isPickupStatus()) {
            AppLogger.getInstance().info("ModifyDepartureHelper -> ", "no pickup order ${msg.orderId}")
            return
        }
        order.mFromLat = msg.fromLat
        order.mFromLng = msg.fromLng
        order.mFromName = msg.fromName
        order.mFromAddress = msg.fromAddress
        if (!StringUtils.isEmpty(msg.toast)) {
            ToastHelper2.getInstance().showToast(msg.toast)
        }
        LocalBroadcastSupport.sendBroadcast(Intent(ACTION_DEPARTURE_MODIFIED).putExtra(PARAMS_OID, msg.orderId))
    }
}
