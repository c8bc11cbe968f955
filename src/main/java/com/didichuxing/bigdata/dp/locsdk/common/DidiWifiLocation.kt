package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 滴滴wifi定位结果
 */
data class DidiWifiLocation(
    val lon: Double,
    val lat: Double,
    val accuracy: Double,
    val time: Long,
    val bearing: Double = -1.0,
    val speed: Double = -1.0,
    val confidence: Double = 0.0
)
