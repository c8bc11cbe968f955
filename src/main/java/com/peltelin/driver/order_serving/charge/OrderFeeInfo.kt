package com.peltelin.driver.order_serving.charge

/**
 * 实时计费：订单号、计费时间、总费用
 */
class OrderFeeInfo {
    var orderId: String = ""
    var timestamp: Long = 0
    var totalFee: String = "0"
    var fee: Double = 0.0
}
