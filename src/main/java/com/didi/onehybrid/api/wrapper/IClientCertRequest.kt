package com.didi.onehybrid.api.wrapper

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * WebView 内核对象的包装：客户端证书请求
 */
interface IClientCertRequest {
    fun getKeyTypes(): Array<String?>?
    fun getPrincipals(): Array<Principal?>?
    fun getHost(): String?
    fun getPort(): Int
    fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?)
    fun ignore()
    fun cancel()

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
