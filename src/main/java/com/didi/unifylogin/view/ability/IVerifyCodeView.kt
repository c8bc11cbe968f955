package com.didi.unifylogin.view.ability

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

/**
 * 输入验证码的页面
 */
interface IVerifyCodeView : ILoginBaseFragment {
    /** 发码成功后开始重发倒计时 */
    fun startCountdown()

    /** 用户输入的验证码 */
    fun getVerifyCode(): String

    /** 清空已输入的验证码 */
    fun clearInput()
}
