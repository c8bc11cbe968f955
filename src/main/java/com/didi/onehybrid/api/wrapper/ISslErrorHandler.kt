package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：SSL 错误处理
 */
interface ISslErrorHandler {
    fun proceed()
    fun cancel()

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
