package com.didi.onehybrid.api.wrapper

/**
 * WebView 内核对象的包装：值回调
 */
interface IValueCallback<T> {
    fun onReceiveValue(arg: T)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
