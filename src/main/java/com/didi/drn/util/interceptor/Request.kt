package com.didi.drn.util.interceptor

/**
 * 拦截器链传递的请求
 */
open class Request<V>(val data: V)
