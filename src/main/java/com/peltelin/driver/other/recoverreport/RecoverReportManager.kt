/*
 * On launch, reports the order ids that were in service when the previous run ended, then keeps
 * the stored record current so the next launch can report again. startRecoverReport sends the
 * stored oids and timestamp as one tracking event and then starts ServingRecoverTimer, which keeps
 * rewriting the timestamp. updateCacheByIntoCharge writes the serving order ids, travel id and
 * time into RecoverReportStorage when new orders appear. RecoverReportStorage is the state shared
 * by these methods and the timer, and onDestroy stops the timer.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.DriverStatusManager
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.tools.utils.StringUtils
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    @JvmStatic
    fun startRecoverReport() {
        // With the switch off, nothing is reported and the timer is not started, so no timestamps
        // are refreshed in this run.
        if(!ServingRecoverControlApollo.getServingRecoverControl()) {
            return
        }
        if (!DriverStatusManager.getInstance().isOnline()) {
            return
        }
        val oids: String = RecoverReportStorage.getOids()
        // An empty stored value skips only the event; the timer below still starts.
        if (!StringUtils.isEmpty(oids)) {
            // Seconds, as written by the timer or by updateCacheByIntoCharge in the previous run.
            val lastkillTimestamp: Long = RecoverReportStorage.getLastKillTimestamp()
            val params: MutableMap<String, Any> = HashMap<String, Any>()
            params["oid"] = oids//前一个周期存储的在线订单oid，一个或多个，多个时以“，”分割
            params["lastkill_timestamp"] = lastkillTimestamp //前一个周期存储的本地时间
            params["launch_timestamp"] = System.currentTimeMillis() / 1000 //启动时间，单位秒
            EventTracker.getInstance()
                .track("hh_driver_terminate_app_bt", params)
            AppLogger.getInstance()
                .info(TAG + "上报：oids = " + oids + ", lastTime = " + params["lastkill_timestamp"])
        }
        // Reached even when nothing was reported, so the stored time keeps tracking this run.
        ServingRecoverTimer.startTimer()
    }

    @JvmStatic
    fun updateCacheByIntoCharge() {
        if(!ServingRecoverControlApollo.getServingRecoverControl()) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge apollo == false")
            return
        }
        val servingOrderList: List<NOrderInfo> = OrderCache.getInstance().getServingOrderList()
        // An empty serving list leaves the previous record untouched.
        if (servingOrderList.isEmpty()) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge serving order is empty")
            return
        }
        val oids: String = RecoverReportStorage.getOids()
        val travelId: String = RecoverReportStorage.getTravelId()
        //判断是否oids包含当前服务订单列表的所有订单Id，包含，则不更新，不包含，则更新
        var allContains: Boolean = true
        for (orderInfo in servingOrderList) {
            if(!oids.contains(orderInfo.mOrderId)) {
                allContains = false
                break
            }
        }
        if (allContains) {
            AppLogger.getInstance().info(TAG + "updateCacheByIntoCharge current all order already exist")
            return
        }
        //新的oids
        var newOids: String = oids
        //缓存更新
        val currentServingOrderList: List<NOrderInfo> = servingOrderList
        val currentTime: Long = System.currentTimeMillis() / 1000
        val lastServingOrder: NOrderInfo? = OrderCache.getInstance().lastServingOrder
        val currentTravelId: String? = lastServingOrder?.travelId
        // Example: stored "A" with travel T, serving A and B, last serving order on T gives "A,B".
        // With a different or empty stored travel id, serving B and C give "B,C" and drop "A".
        newOids = if (!StringUtils.isEmpty(travelId) && travelId == currentTravelId) {//相同的唤醒单
            var tempOrders: MutableList<NOrderInfo> = mutableListOf<NOrderInfo>()
            for (orderInfo in currentServingOrderList) {
                if(!oids.contains(orderInfo.mOrderId)){
                    tempOrders.add(orderInfo)
                }
            }
            for(orderInfo in tempOrders) {
                newOids += "," + orderInfo.mOrderId
            }
            newOids
        } else {//不同的唤醒单
            currentServingOrderList.joinToString(separator = ",") {
                it.mOrderId
            }
        }
        RecoverReportStorage.setOids(newOids)
        // Null when OrderCache has no last serving order.
        RecoverReportStorage.setTravelId(currentTravelId)
        RecoverReportStorage.setLastTime(currentTime)
        AppLogger.getInstance().info(TAG + "更新本地缓存信息（进送驾态）：oids = " + newOids + ", travelId = " + currentTravelId + ", lastTime = " + currentTime)
    }

    @JvmStatic
    fun onDestroy() {
        AppLogger.getInstance().info(TAG + "onDestroy")
        ServingRecoverTimer.onDestroy()
    }
}
