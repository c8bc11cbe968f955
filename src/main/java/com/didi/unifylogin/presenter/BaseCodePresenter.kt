package com.didi.unifylogin.presenter

import android.content.Context
import com.didi.unifylogin.base.model.FragmentMessenger
import com.didi.unifylogin.base.presenter.ILoginBasePresenter
import com.didi.unifylogin.view.ability.IVerifyCodeView

/**
 * 验证码页面的presenter: 发码(requestSms), 收不到码(notReceiveCode), 输入完成后校验(nextOperate)
 */
abstract class BaseCodePresenter(protected val view: IVerifyCodeView, protected val context: Context) :
    ILoginBasePresenter {

    protected val messenger: FragmentMessenger = view.getMessenger()

    /** 当前发码类型 */
    private var currentCodeType = 0

    fun setCodeType(codeType: Int) {
        currentCodeType = codeType
    }

    fun getCodeType(): Int = currentCodeType

    abstract fun notReceiveCode()

    abstract fun requestSms(codeType: Int)

    abstract fun nextOperate()
}
