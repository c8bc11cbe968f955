package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.unionpay.UPPayAssistEx

/**
 * 透明页: 拉起银联支付, 把银联返回的 pay_result (success / fail / cancel) 交给回调后关闭
 */
class UnionPayTransparentActivity : Activity() {

    companion object {
        /** 银联生产环境 */
        private const val MODE_RELEASE = "00"

        private var upCallback: UnionPayResultCallback? = null

        @JvmStatic
        fun setUpCallback(callback: UnionPayResultCallback?) {
            upCallback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderInfo = intent.getStringExtra("orderInfo")
        if (UPPayAssistEx.startPay(this, null, null, orderInfo, MODE_RELEASE) != UPPayAssistEx.PLUGIN_VALID) {
            deliver("fail")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        deliver(data?.extras?.getString("pay_result"))
    }

    private fun deliver(result: String?) {
        val callback = upCallback
        upCallback = null
        callback?.onResult(result)
        finish()
    }
}
