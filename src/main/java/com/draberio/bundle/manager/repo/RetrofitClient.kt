/*
 * Builds one shared BundleApi on first access, pairing Retrofit with Gson so request and response
 * models travel as JSON.
 */
package com.draberio.bundle.manager.repo

import com.didi.sdk.foundation.net.NetConfigManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitClient {

    private const val BASE_URL = "https://config.example/"

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first callers share one instance.
     */
    val bundleService: BundleApi by lazy {
        Retrofit.Builder()
            .baseUrl(NetConfigManager.getBaseUrl(BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BundleApi::class.java)
    }

}
