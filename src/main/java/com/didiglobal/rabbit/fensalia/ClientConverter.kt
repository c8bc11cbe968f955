package com.didiglobal.rabbit.fensalia

import com.didiglobal.rabbit.Rabbit
import fensalia.HttpClient
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * fensalia的HttpClient设置转为Rabbit的OkHttpClient
 */
internal object ClientConverter {

    fun toOkHttpClient(client: HttpClient): OkHttpClient {
        return Rabbit.instance.okHttpClient().newBuilder()
            .connectTimeout(client.connectTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(client.readTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(client.writeTimeoutMillis().toLong(), TimeUnit.MILLISECONDS)
            .build()
    }
}
