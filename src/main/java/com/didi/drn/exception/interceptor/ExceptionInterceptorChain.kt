package com.didi.drn.exception.interceptor

import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Request
import com.didi.drn.util.interceptor.Response

/**
 * 依次把异常交给各拦截器，直到有拦截器处理
 */
class ExceptionInterceptorChain(
    private val interceptors: List<ExceptionInterceptor>,
    private val index: Int,
    private val request: Request<ExceptionRequest>,
) : Interceptor.Chain<Boolean, ExceptionRequest> {

    override fun request(): Request<ExceptionRequest> = request

    override fun proceed(request: Request<ExceptionRequest>): Response<Boolean> {
        if (index >= interceptors.size) {
            return Response(false)
        }
        return interceptors[index].intercept(ExceptionInterceptorChain(interceptors, index + 1, request))
    }
}
