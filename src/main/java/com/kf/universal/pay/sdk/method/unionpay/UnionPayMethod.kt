/*
 * Launches a transparent activity with the order info from the prepay data. The plain string
 * result it reports is then turned into success or failure calls on the shared pay callback.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {
    /**
     * "cancel" reports failure code 1 and "success" reports success. Any other value, null
     * included, reports failure code 5; both failures carry an empty message.
     */
    private val upCallback: UnionPayResultCallback = object : UnionPayResultCallback {
        override fun onResult(result: String?) {
            when (result) {
                "cancel" -> {
                    mCallBack?.onFailure(1, "")
                    return
                }
                "success" -> {
                    mCallBack?.onSuccess()
                    return
                }
                else -> {
                    mCallBack?.onFailure(5, "")
                }
            }
        }
    }

    override fun getChannelID(): Int {
        return 0
    }

    override fun getRequestCodeForSign(): Int {
        return 209
    }

    override fun < T : Any?> checkDataValid(payParam: T): Boolean {
        return true
    }

    override fun < T : Any?> checkPaySupport(payParam: T): Boolean {
        return true
    }

    override fun dopay(payParam: PrepayInfo) {
        // The callback is handed over before the activity starts, so a result it reports has
        // somewhere to go.
        UnionPayTransparentActivity.setUpCallback(upCallback)
        val unionpayToken = payParam.unionPayParams?.orderInfo
        mContext.startActivity(Intent(mContext, UnionPayTransparentActivity::class.java).also { it.putExtra("orderInfo", unionpayToken) })
    }
}
