package com.didi.drn.exception.interceptor

import com.didi.drn.util.DRNLogger
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * 记录异常日志
 */
class LoggingExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request().data
        DRNLogger.e("DRN exception, isFatal = ${request.isFatal}, extra = ${request.extra}, e = ${request.exception.message}")
        return chain.proceed(chain.request())
    }
}
