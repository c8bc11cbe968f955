/*
 * Runs an SMS code step of multi-factor login: requestSms asks the server to send a code, and
 * nextOperate submits the code the user typed. Both build a request from messenger values plus the
 * token held in LoginStore, send it through LoginModel's service, and branch on errno inside a
 * LoginServiceCallback. The view's status is set to 0 on unrecognised errors and to -1 after a
 * successful verification. handleResponse returns true for the errno cases it handles itself and
 * false otherwise.
 */
package com.didi.unifylogin.presenter

import android.content.Context
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.api.LoginApi
import com.didi.unifylogin.base.model.LoginModel
import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.store.LoginStore
import com.didi.unifylogin.utils.PhoneUtils
import com.didi.unifylogin.utils.TrackEvent
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback
import com.didi.unifylogin.view.ability.IVerifyCodeView

class MultiFactorPresenter(view: IVerifyCodeView, context: Context) : BaseCodePresenter(view, context) {
    override fun notReceiveCode() {

    }

    override fun requestSms(codeType: Int) {
        val param = MfaCodeMtParam(context, messenger.getToken())
        // The request always asks for code type 0, whatever codeType is passed in; the type
        // actually used comes back as code_type.
        param.setCodeType(0)
        param.setToken(LoginStore.getInstance().getToken())
        param.setPhone(messenger.getPhone())
        // The raw phone goes out either encrypted or in plain form, chosen by the LoginApi flag.
        if (LoginApi.isEncryptPhoneEnabled()) {
            param.setEncryptedPhone(PhoneUtils.encryptPhone(context,
                    messenger.getRawPhone()))
        } else {
            param.setRawPhone(messenger.getRawPhone())
        }
        LoginModel.getService(context).send(param, object : LoginServiceCallback<CodeMtResponse>(view) {
            override fun handleResponse(response: CodeMtResponse): Boolean {
                when (response.errno) {
                    0 -> {
                        // On success the type chosen by the server, the prompt and voice support
                        // are kept in messenger before the countdown starts.
                        setCodeType(response.code_type) //当前发码类型
                        messenger.setPrompt(response.prompt)
                        messenger.setVoiceSupport(response.voiceSupport)
                        view.startCountdown()
                        view.showToast(R.string.login_unify_send_sms_code_success)
                        return true
                    }

                    else -> view.setStatus(0)
                }
                return false
            }
        })
    }

    override fun nextOperate() {
        view.showLoading(context.getString(R.string.login_unify_code_verifying))
        // The typed code is stored in messenger as well as being sent in the request.
        messenger.setVerifyCode(view.getVerifyCode())
        val param = CommonVerifyParam(context, messenger.getToken())
        param.setToken(LoginStore.getInstance().getToken())
        param.setCountryCode(messenger.getCountryCode())
        param.setPhone(messenger.getPhone())
        param.setVerifyCode(view.getVerifyCode())

        val service = LoginModel.getService(context)
        service.send(param, object : LoginServiceCallback<BaseResponse>(view) {
            override fun handleResponse(response: BaseResponse): Boolean {
                // Every response is tracked with its errno before branching, failures included.
                TrackEvent("pub_passport_mfa_sms_result_sw").put("error", response.errno).send()
                when (response.errno) {
                    0 -> {
                        view.showToast(R.string.login_unify_verify_success)
                        view.setStatus(-1)
                        return true
                    }

                    // For 41073 the server's error text is shown and the input cleared so the user
                    // can type again; this counts as handled, and the status is left unchanged.
                    41073 -> {
                        view.showError(response.error)
                        view.clearInput()
                        return true
                    }

                    else -> view.setStatus(0)
                }
                return false
            }
        })
    }
}
