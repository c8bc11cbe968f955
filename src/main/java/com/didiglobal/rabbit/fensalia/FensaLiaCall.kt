package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.fensalia.ReceiveFensaLia.onFail
import com.didiglobal.rabbit.fensalia.ReceiveFensaLia.onResponse
import fensalia.Call
import fensalia.Callback
import fensalia.Request
import fensalia.Response
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * 由OkHttp发送的fensalia请求
 */
internal class FensaLiaCall(
    client: OkHttpClient,
    private val request: Request,
    realRequest: okhttp3.Request
) : Call {

    private val delegate: okhttp3.Call = client.newCall(realRequest)

    fun delegate(): okhttp3.Call = delegate

    override fun request(): Request = request

    override fun execute(): Response {
        try {
            return toResponse(delegate.execute()).also { request.onResponse(delegate.hashCode(), it) }
        } catch (e: IOException) {
            request.onFail(delegate.hashCode(), e)
            throw e
        }
    }

    override fun enqueue(callback: Callback) {
        delegate.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                request.onFail(call.hashCode(), e)
                callback.onFailure(this@FensaLiaCall, e)
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val didiResponse = try {
                    toResponse(response)
                } catch (e: IOException) {
                    request.onFail(call.hashCode(), e)
                    callback.onFailure(this@FensaLiaCall, e)
                    return
                }
                request.onResponse(call.hashCode(), didiResponse)
                callback.onResponse(this@FensaLiaCall, didiResponse)
            }
        })
    }

    override fun cancel() {
        delegate.cancel()
    }

    private fun toResponse(response: okhttp3.Response): Response {
        response.use {
            val builder = Response.Builder().request(request).code(it.code()).message(it.message())
            for (name in it.headers().names()) {
                builder.header(name, it.header(name))
            }
            return builder.body(it.body()?.bytes()).build()
        }
    }
}
