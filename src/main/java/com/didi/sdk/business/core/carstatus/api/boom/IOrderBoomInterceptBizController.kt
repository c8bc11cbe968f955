/*
 * Lets callers ask whether the boom popup is intercepted, and hand in a listener that receives
 * button clicks from the interception dialog.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {

    companion object {
        /**
         * Bundle key for reading the notice passed to onButtonClick; its value is the same as its
         * own name.
         */
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }

    /**
     * 是否拦截，非拦截直接弹起boom
     */
    fun isIntercepted(): Boolean

    /**
     * 代理OnDialogListener，用于处理日历授权弹起后用户的点击事件
     */
    fun proxyInterceptDialogListener(listener: OnDialogListener?)

    interface OnDialogListener {
        /**
         * @param type     点击类型
         * @param bundle   拦截后将notice传给调用方，可使用 BUNDLE_KEY_CALENDAR_NOTICE_INFO 取
         */
        fun onButtonClick(type: Int, bundle: Bundle)
    }
}
