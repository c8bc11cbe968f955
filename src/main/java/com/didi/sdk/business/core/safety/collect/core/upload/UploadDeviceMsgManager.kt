/*
 * Turns a ReportMsg into JSON, Base64-encodes that text and sends it as the single "param" field
 * of a JSON body through a Retrofit service, without blocking the caller. The result is only
 * logged under the caller's tag, so nothing is returned and nothing is retried.
 */
package com.didi.sdk.business.core.safety.collect.core.upload

import android.util.Base64
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.safety.collect.model.ReportMsg
import com.didi.sdk.business.core.safety.net.ApiResult
import com.didi.sdk.business.core.safety.net.AppService
import com.didi.sdk.business.core.safety.net.RetrofitWrapperNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal object UploadDeviceMsgManager {


    /**
     * Built once, when the object is first used, and shared by every upload call.
     */
    private val mApiService =
        RetrofitWrapperNode.getInstance().createRabit(AppService::class.java)

    /**
     * 设备信息上传服务端
     */
    fun upload(tag: String, reportMsg: ReportMsg) {
        val paramJsonStr = Gson().toJson(reportMsg)
        // NO_WRAP keeps the encoded text on one line, so no newline characters end up inside the
        // JSON string value.
        val map = mapOf("param" to (Base64.encodeToString(paramJsonStr.toByteArray(), Base64.NO_WRAP) ?: ""))
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Gson().toJson(map, object : TypeToken<Map<String, String>>(){}.type)
        )
        // 上传
        mApiService.uploadDeviceReportMsg(body)
            .enqueue(object : Callback<ApiResult<Void>> {

                override fun onResponse(call: Call<ApiResult<Void>>, response: Response<ApiResult<Void>>) {
                    // A missing body, or any errno other than 0, counts as failure. Both outcomes
                    // are only logged.
                    if (response.body()?.errno == 0) {
                        AppLogger.getInstance().info("SafetyCollect", "$tag, upload success")
                    } else {
                        AppLogger.getInstance().info("SafetyCollect", "$tag, upload fail, errno=${response.body()?.errno}, errmsg=${response.body()?.errmsg}")
                    }
                }

                // Network errors and errors reading the response arrive here instead of in
                // onResponse.
                override fun onFailure(call: Call<ApiResult<Void>>, t: Throwable) {
                    AppLogger.getInstance().info("SafetyCollect", "$tag, upload fail, ${t.message}")
                }
            })
    }

}
