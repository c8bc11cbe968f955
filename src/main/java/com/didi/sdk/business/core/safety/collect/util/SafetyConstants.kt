package com.didi.sdk.business.core.safety.collect.util

object SafetyConstants {
    /**
     * 最大采集数量
     */
    const val WIFI_COLLECT_MAX_COUNT = 20
    const val BT_COLLECT_MAX_COUNT = 20
}
