package com.didi.drn.exception.interceptor

import com.didi.drn.business.delegate.PageLoadResult
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * 致命异常交给业务代理降级；业务已降级处理时不再向后传递
 */
class FallbackExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request().data
        val delegate = request.container?.getDelegate()
        if (request.isFatal && delegate != null) {
            val result = PageLoadResult()
            result.setErrorCode(-1).setErrorMsg(request.exception.message)
            if (delegate.onPageLoadFailed(result).isBizDownGrade) {
                return Response(true)
            }
        }
        return chain.proceed(chain.request())
    }
}
