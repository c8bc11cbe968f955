/*
 * Holds shared constants for walking-route requests: the endpoint path and host, upper and lower
 * bounds on route distance, and keys naming the screen a request comes from.
 */
package com.didi.sdk.walknavigationline.util

class WalkNavigationConstant {

    companion object{
        const val REQUEST_WALK_LINE = "navi/v1/order/walking/"
        const val HOST = "https://api.map.example/"
        const val DISTANCE_MAX = 400// 遛狗路线距离限制，最长
        const val DISTANCE_MIN = 20// 遛狗路线距离限制，最短

        /**
         * These keys are matched in trackWalkNavigationSW to pick the event name.
         */
        const val WAIT_RSP_ENTRANCE = "call_wait" // 呼叫中入口
        const val WAIT_PICK_ENTRANCE = "wait_pick" // 接驾入口
        const val ON_TRIP_ENTRANCE = "on_trip" // 行程入口
        const val ORDER_END_ENTRANCE = "order_end" // 行程完结入口

    }

}
