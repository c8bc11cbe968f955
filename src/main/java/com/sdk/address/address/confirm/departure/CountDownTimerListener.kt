package com.sdk.address.address.confirm.departure

/**
 * 出发点确认倒计时的回调
 */
interface CountDownTimerListener {
    fun onStart(resetButtonText: String)
    fun onReset()
    fun onFinish()
}
