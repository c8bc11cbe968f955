package com.didi.sdk.business.core.smartcall.api.smartcallconfig

/**
 * 来电提醒界面
 */
interface ICallIngInterface {
    /** Shows the reminder; [onEnd] is called with the call's final status when it goes away. */
    fun show(onEnd: (status: Int) -> Unit)
}
