/*
 * Singleton that sends every reported exception through an ordered chain of interceptors. It wraps
 * the request in an ExceptionHolder and starts the chain at index 0. Interceptors run in the order
 * they were added.
 */
package com.didi.drn.exception

import com.didi.drn.exception.interceptor.DefaultExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionRequest
import com.didi.drn.exception.interceptor.ExceptionInterceptor
import com.didi.drn.exception.interceptor.ExceptionInterceptorChain
import com.didi.drn.exception.interceptor.FallbackExceptionInterceptor
import com.didi.drn.exception.interceptor.LoggingExceptionInterceptor
import com.didi.drn.util.interceptor.ExceptionHolder

object ExceptionDistributionCenter {
    private val exceptionInterceptorsList = ArrayList<ExceptionInterceptor>()
    fun handleException(e: ExceptionRequest){
        // Register the default interceptors on first use
        if(exceptionInterceptorsList.isEmpty()) {
            addExceptionInterceptors(DefaultExceptionInterceptor())
            addExceptionInterceptors(FallbackExceptionInterceptor())
            addExceptionInterceptors(LoggingExceptionInterceptor())
        }
        val exceptionHolder  = ExceptionHolder(e)
        val exceptionInterceptorsChain = ExceptionInterceptorChain(exceptionInterceptorsList,0,exceptionHolder)
        exceptionInterceptorsChain.proceed(exceptionHolder)

    }

    fun addExceptionInterceptors(strategy:ExceptionInterceptor){
        exceptionInterceptorsList.add(strategy)
    }

}
