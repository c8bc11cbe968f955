/*
 * Reports a walking-navigation display event. It builds a parameter map from the order id and
 * status code, then picks the event name, and for some scenes a page_id, from the entrance scene.
 */
package com.didi.sdk.walknavigationline.util

import com.didichuxing.omega.sdk.init.OmegaSDK

object WalkNavigationOmegaUtil {

    /**
     * Each code is sent unchanged as the status parameter, and the caller picks one per outcome.
     */
    const val STATUS_LOCATION_FAILED = 1 // 定位失败
    const val STATUS_NO_RESULT = 2 // 无结果
    const val STATUS_OVER_DISTANCE_LIMIT = 3 // 距离限制
    const val STATUS_REQUEST_FAILED = 4 // 请求遛狗失败
    const val STATUS_RESULT_CURVE = 5 // 请求成功曲线
    const val STATUS_RESULT_STRAIGHT_LINE = 6 // 请求成功直线

    /**
     *   @param orderId 订单ID
     *   @param status  状态描述
     */
    fun trackWalkNavigationSW(orderId: String?, status: Int, entranceSence: String) {
        val map = hashMapOf<String, Any>()
        // A null or blank order id is left out of the map instead of being sent empty.
        if (!orderId.isNullOrBlank()) {
            map["orderId"] = orderId
        }
        map["status"] = status
        var eventName : String
        // Call-wait and pick-wait share one event name and differ only by page_id. Any unknown
        // scene falls back to that name without a page_id.
        when(entranceSence){
            WalkNavigationConstant.ON_TRIP_ENTRANCE -> {
                eventName = "map_dropoff_walk_navigation_sw"
            }
            WalkNavigationConstant.WAIT_RSP_ENTRANCE -> {
                eventName = "map_walk_navigation_sw"
                map["page_id"] = "callwait"
            }
            WalkNavigationConstant.WAIT_PICK_ENTRANCE -> {
                eventName = "map_walk_navigation_sw"
                map["page_id"] = "pickwait"
            }
            WalkNavigationConstant.ORDER_END_ENTRANCE -> {
                eventName = "map_finish_walk_navigation_sw"
            }
            else -> {
                eventName = "map_walk_navigation_sw"
            }
        }
        OmegaSDK.trackEvent(eventName, map)
    }

}
