package com.didichuxing.bigdata.dp.locsdk.check

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * 定位稳定性检查结果：保存最近一次结果并交给设置的接收方（调试面板）
 */
object CheckResultReporter {
    @Volatile
    var lastResult: String = ""
        private set

    var receiver: ((String) -> Unit)? = null

    fun report(result: String) {
        lastResult = result
        receiver?.invoke(result)
        LogHelper.logBamai("[LocCheck] $result")
    }
}
