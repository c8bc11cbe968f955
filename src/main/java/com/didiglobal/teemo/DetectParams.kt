package com.didiglobal.teemo

/**
 * Detector的参数
 */
class DetectParams @JvmOverloads constructor(
    // 主动探测的域名，为空时不探测
    val host: String = "",
    // 记录超过该时长(ms)即清理
    val maxAge: Long = 30_000,
    // 记录超过该时长(ms)仍未返回，计入未返回个数
    val minAge: Long = 3_000,
    // 未返回个数达到该值时探测
    val reachThreshold: Int = 3,
    // 两次探测的最小间隔(ms)
    val interval: Long = 60_000,
    // dns解析超时(ms)
    val timeout: Long = 3_000,
    // 建连超时(ms)
    val connectTimeout: Int = 3_000
)
