package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：JS prompt 结果
 */
interface IJsPromptResult {
    fun confirm(result: String?)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
