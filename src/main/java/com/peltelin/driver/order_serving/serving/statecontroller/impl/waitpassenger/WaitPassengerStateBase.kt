package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger

import android.os.Bundle
import com.didi.sdk.business.api.serving.order.ServingKeys
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.request.ServingRequest
import com.peltelin.driver.other.recoverreport.RecoverReportManager

/**
 * 等待乘客状态：进入时记下等待的订单（参数 oid，没有时为当前订单），乘客上车后开始计费，
 * 计费成功的订单进入送驾，记入被杀恢复的本地缓存
 */
open class WaitPassengerStateBase {

    var orderId: String? = null
        private set

    var isEntered: Boolean = false
        private set

    open fun enter(data: Bundle?) {
        orderId = data?.getString(ServingKeys.Keys.ParamKeys.PARAM_OID) ?: OrderCache.getInstance().orderInfo?.mOrderId
        isEntered = true
    }

    open fun exit() {
        isEntered = false
        orderId = null
    }

    /** 乘客已上车：请求开始计费 */
    fun beginCharge() {
        val oid = orderId ?: return
        ServingRequest().beginCharge(oid, object : NetRequestCallback<NOrderBeginChargeResponse> {
            override fun onReceiveResponse(id: String?, result: NOrderBeginChargeResponse?) {
                handleChargeResponse(result, oid)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                handleChargeResponse(null, oid)
            }
        })
    }

    open fun handleChargeResponse(response: NOrderBeginChargeResponse?, requestOid: String?) {
        // 状态已退出或已换了订单时，应答不再生效
        if (!isEntered || requestOid != orderId) {
            return
        }
        if (response == null || response.errno != 0) {
            return
        }
        response.data?.let { OrderCache.getInstance().setOrderInfo(it) }
        RecoverReportManager.updateCacheByIntoCharge()
    }
}
