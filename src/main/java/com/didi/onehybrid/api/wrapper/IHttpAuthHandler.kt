package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：HTTP 认证
 */
interface IHttpAuthHandler {
    fun useHttpAuthUsernamePassword(): Boolean
    fun cancel()
    fun proceed(username: String?, password: String?)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
