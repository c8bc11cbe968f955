package com.didi.drn.util.interceptor

/**
 * 拦截器链的结果
 */
class Response<T>(val result: T)
