package com.didiglobal.teemo

/**
 * 一次网络请求的记录：开始时间与HTTP RTT
 */
class CallRecord(val id: Int, val time: Long = now(), var httpRTT: Int = -1) {
    // 进入Observer队列的时间，由Observer的单线程任务设置
    var timestamp: Long = 0
}
