package com.didi.payment.sign.sdk.sign

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.payment.sign.sdk.code.SdkConstants
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.server.SignService
import com.didi.payment.sign.sdk.server.SignServiceImpl
import com.didi.payment.sign.sdk.server.bean.SignStatus
import com.didi.payment.sign.tracking.SignTracker
import com.didichuxing.foundation.rpc.RpcService
import com.google.gson.Gson
import java.io.IOException

/**
 * 签约渠道的公共部分: 渠道页返回后向服务端轮询签约结果, 结果只回调一次
 */
abstract class BasePayImpl(protected val context: Context?) {

    /** 渠道号, 也是渠道页的requestCode */
    protected var requestCode = 0

    protected var callback: SignCallback? = null

    private val signService: SignService? = context?.let { SignServiceImpl(it) }
    private val handler = Handler(Looper.getMainLooper())
    private var polling = false

    /** 渠道页完成, 继续签约流程: 查询结果 */
    protected fun resumeSign() {
        pollResult()
    }

    protected fun pollResult() {
        if (polling || callback == null || signService == null) {
            return
        }
        polling = true
        poll(1)
    }

    private fun poll(times: Int) {
        signService?.pollStatus(requestCode, times, 0, object : RpcService.Callback<SignStatus> {
            override fun onSuccess(response: SignStatus?) {
                val data = response?.data
                when {
                    response == null || response.errno != 0 || data == null ->
                        finish(SdkConstants.ResultCode.pollingError, response?.errmsg ?: "", null)
                    data.status == SignStatus.STATUS_SIGNED ->
                        finish(SdkConstants.ResultCode.success, response.errmsg ?: "", Gson().toJson(data))
                    data.status == SignStatus.STATUS_PENDING && times < data.pollingTimes ->
                        handler.postDelayed({ poll(times + 1) }, data.pollingFrequency.toLong())
                    data.status == SignStatus.STATUS_PENDING ->
                        finish(SdkConstants.ResultCode.timeoutError, response.errmsg ?: "", null)
                    else -> finish(SdkConstants.ResultCode.pollingError, response.errmsg ?: "", null)
                }
            }

            override fun onFailure(e: IOException?) {
                finish(SdkConstants.ResultCode.pollingError, e?.message ?: "", null)
            }
        })
    }

    private fun finish(resultCode: Int, msg: String, data: String?) {
        polling = false
        val result = callback
        callback = null
        if (resultCode != SdkConstants.ResultCode.success) {
            SignTracker.trackError(requestCode, msg)
        }
        result?.onResult(resultCode, msg, data)
    }
}
