package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 支付结果：业务注册监听，支付推送到达时通知订单已支付
 */
object PayServiceProviderImpl {

    interface PayResultListener {
        fun onPayResult(oid: String, paid: Boolean, tips: String)
    }

    @JvmStatic
    val listeners: MutableSet<PayResultListener> = CopyOnWriteArraySet()
}
