package com.didiglobal.rabbit.fensalia

import fensalia.Request
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * fensalia请求转为OkHttp请求
 */
internal object RequestConverter {

    fun toOkHttpRequest(request: Request): okhttp3.Request {
        val builder = okhttp3.Request.Builder().url(request.url().url())
        for ((name, value) in request.headers()) {
            builder.addHeader(name, value)
        }
        val body = request.body()?.let {
            RequestBody.create(request.contentType()?.let { type -> MediaType.parse(type) }, it)
        }
        builder.method(request.method(), body)
        return builder.build()
    }
}
