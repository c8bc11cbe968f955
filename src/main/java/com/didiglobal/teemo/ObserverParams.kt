package com.didiglobal.teemo

/**
 * Observer的参数
 */
class ObserverParams @JvmOverloads constructor(
    // 超出该值(ms)的RTT不参与统计
    val maxRTT: Int = 30_000,
    // 刷新的时间阈值(ms)
    val timeThreshold: Long = 10_000,
    // 刷新的新增个数阈值
    val countThreshold: Int = 5,
    // 刷新的数值差异阈值(百分比)
    val diffRatePercent: Int = 50,
    // 参与统计的最大记录数
    val maxRecordSize: Int = 50,
    // 权重半衰期(ms)
    val halfLife: Long = 60_000,
    // 加权中位数超过该值(ms)为弱网
    val rttThreshold: Int = 1_000
)
