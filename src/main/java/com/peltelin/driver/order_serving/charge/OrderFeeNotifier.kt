package com.peltelin.driver.order_serving.charge

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 实时计费更新：写入缓存的订单，并通知计费展示方（只接受比上次更新的计费）
 */
object OrderFeeNotifier {

    fun interface Listener {
        fun onFeeUpdated(info: OrderFeeInfo)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val lastTimestamps = HashMap<String, Long>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun onFeeUpdated(info: OrderFeeInfo) {
        synchronized(lastTimestamps) {
            val last = lastTimestamps[info.orderId]
            if (last != null && info.timestamp < last) {
                return
            }
            lastTimestamps[info.orderId] = info.timestamp
        }
        OrderCache.getInstance().getOrderInfo(info.orderId)?.mTotalFee = info.totalFee
        listeners.forEach { it.onFeeUpdated(info) }
    }
}
