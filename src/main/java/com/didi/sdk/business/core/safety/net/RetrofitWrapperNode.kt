package com.didi.sdk.business.core.safety.net

import com.didi.sdk.foundation.net.NetConfigManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit on the safety server's host (subject to the host setting), with Gson. */
class RetrofitWrapperNode private constructor() {

    fun <T> createRabit(service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(NetConfigManager.getBaseUrl(HOST))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)

    companion object {
        private const val HOST = "safety.rideapp.example"
        private val INSTANCE = RetrofitWrapperNode()

        @JvmStatic
        fun getInstance(): RetrofitWrapperNode = INSTANCE
    }
}
