package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor

/**
 * 异常拦截器：返回 true 表示异常已处理，不再向后传递
 */
interface ExceptionInterceptor : Interceptor<Boolean, ExceptionRequest>
