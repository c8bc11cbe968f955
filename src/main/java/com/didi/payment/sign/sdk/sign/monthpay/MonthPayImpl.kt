/*
 * Signs through the Hebe free-password flow, then polls for the result when the activity resumes.
 * sign saves the callback and sets needPoll before opening the flow, and onActivityResume clears
 * the flag so pollResult runs once per sign call. Success also calls resumeSign, while failure and
 * cancel are ignored here.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.garmetro.finance.hebe.HebeManager
import com.garmetro.finance.hebe.IHebeCallBack

class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {

    private var needPoll = false

    init {
        requestCode = 408
    }

    override fun sign(param: SignParam, callback: SignCallback) {
        this.callback = callback
        needPoll = true
        val helper = HebeManager.getInstance()
        // The context must be an Activity, or this cast throws ClassCastException.
        helper.openFreePwd(context as Activity, object : IHebeCallBack.FreePwdCallBack {
            override fun onSuccess() {
                resumeSign()
            }

            override fun onFail() {
            }

            override fun onCancel() {
            }
        })
    }

    override fun onActivityResume() {
        if (needPoll) {
            needPoll = false
            pollResult()
        }

    }

    override fun onActivityResult(resultCode: Int) {

    }

    override fun isInstalled(): Boolean {
        return true
    }
}
