/*
 * An interceptor receives a Chain that holds the current Request<V> and may call proceed on it to
 * get a Response<T>.
 */
package com.didi.drn.util.interceptor

import java.io.IOException

interface Interceptor<T, V> {

    fun intercept(chain: Chain<T, V>): Response<T>

    interface Chain<T, V> {

        fun request(): Request<V>

        @Throws(IOException::class)
        fun proceed(request: Request<V>): Response<T>

    }

}
