/*
 * Declares Retrofit calls that each take the full target URL and a header map per request: a GET
 * with query parameters, a form-encoded POST, and two POSTs with a prepared RequestBody, returning
 * either a String or the raw ResponseBody.
 */
package com.didi.sdk.foundation.drn.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DRNTurboNetApi {
    @GET("")
    fun fetchDataGet(@Url url:String, @HeaderMap headers:Map<String?, @JvmSuppressWildcards Any?>, @QueryMap params:Map<String?, @JvmSuppressWildcards Any?>) : Call<String>

    @POST("")
    @FormUrlEncoded
    fun fetchDataPostMap(@Url url:String, @HeaderMap headers:Map<String?, @JvmSuppressWildcards Any?>, @FieldMap params:Map<String?, @JvmSuppressWildcards Any?>) : Call<String>

    @POST("")
    fun fetchDataPostBody(@Url url:String, @HeaderMap headers:Map<String?, @JvmSuppressWildcards Any?>, @Body body:RequestBody) : Call<String>

    @POST("")
    fun fetchDataPostBytes(@Url url:String, @HeaderMap headers:Map<String?, @JvmSuppressWildcards Any?>, @Body body:RequestBody) : Call<ResponseBody>
}
