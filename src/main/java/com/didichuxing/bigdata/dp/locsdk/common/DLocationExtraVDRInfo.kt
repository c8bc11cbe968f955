package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 融合定位的状态：融合类型（1 系统GPS, 2 GPS+IMU, 3 DR, 4 模拟惯导, 5 自研解）、隧道/坡道、低置信度
 */
data class DLocationExtraVDRInfo(
    val fusionStatus: Int,
    val slopeStatus: Int,
    val lowConfidenceStatus: Int
) : DLocationExtra
