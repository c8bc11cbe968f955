package com.didi.drn.exception.interceptor

import com.didi.drn.container.DrnContainer
import com.didi.drn.util.interceptor.Interceptor
import com.didi.drn.util.interceptor.Response

/**
 * 致命异常把容器置为异常状态
 */
class DefaultExceptionInterceptor : ExceptionInterceptor {
    override fun intercept(chain: Interceptor.Chain<Boolean, ExceptionRequest>): Response<Boolean> {
        val request = chain.request().data
        if (request.isFatal) {
            request.container?.setContainerState(DrnContainer.STATE_ERROR)
        }
        return chain.proceed(chain.request())
    }
}
