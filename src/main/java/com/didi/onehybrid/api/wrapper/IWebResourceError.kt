package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：资源加载错误
 */
interface IWebResourceError {
    fun getErrorCode(): Int
    fun getDescription(): CharSequence?

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
