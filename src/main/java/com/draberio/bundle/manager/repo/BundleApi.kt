/*
 * Declares the two JSON POST endpoints for bundle queries, one for a single bundle and one for a
 * batch; Retrofit serializes the request model as the body and wraps the parsed result in
 * DRNResponse.
 */
package com.draberio.bundle.manager.repo

import com.draberio.bundle.manager.model.BatchBundle
import com.draberio.bundle.manager.model.BundleRequest
import com.draberio.bundle.manager.model.SingleBundle
import com.draberio.bundle.manager.model.SingleBundleRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface BundleApi {

    /**
     * Both paths start with a slash, so they resolve against the host root of the client's base
     * URL.
     */
    @POST("/bundle/api/single/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchSingleBundle(@Body singleBundleRequest: SingleBundleRequest): DRNResponse<SingleBundle>?

    @POST("/bundle/api/batch/query")
    @Headers("Content-Type: application/json")
    suspend fun fetchBundles(@Body bundleRequest: BundleRequest): DRNResponse<BatchBundle>?

}
