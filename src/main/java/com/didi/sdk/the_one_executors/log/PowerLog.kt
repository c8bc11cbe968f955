package com.didi.sdk.the_one_executors.log

import com.didi.sdk.the_one_executors.util.LogUtil2

/**
 * 任务执行日志。
 */
object PowerLog {

    fun error(msg: String) {
        LogUtil2.error(msg)
    }
}
