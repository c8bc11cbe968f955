package com.didi.tools.jvmti.coverage

/**
 * 数据上报接口
 */
interface Reporter {

    /**
     * 上报某项值
     */
    fun report(key: String, info: Map<String, Any>)
}
