package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 自研GNSS解算结果
 */
data class DLocationExtraGNSSCalInfo(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val satelliteNum: Int
) : DLocationExtra
