package com.didi.drn.util.interceptor

import com.didi.drn.exception.interceptor.ExceptionRequest

/**
 * 异常拦截器链上传递的异常
 */
class ExceptionHolder(exception: ExceptionRequest) : Request<ExceptionRequest>(exception)
