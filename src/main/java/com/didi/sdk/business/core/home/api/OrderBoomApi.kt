package com.didi.sdk.business.core.home.api

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.orderboom.util.BoomNoticeManager

/** The peak-hour reminder: sent to the server, and put in the phone's calendar when the driver allows it. */
object OrderBoomApi {

    interface BoomNoticeCallback {
        fun onSuccess()

        fun onFail(msg: String?)
    }

    fun addNotice(activity: FragmentActivity, info: CalendarNoticeInfo, callback: BoomNoticeCallback) {
        BoomNoticeManager.addOrderBoomNotice(activity, info, callback)
    }
}
