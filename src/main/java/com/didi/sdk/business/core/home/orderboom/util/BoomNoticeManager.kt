package com.didi.sdk.business.core.home.orderboom.util

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.OrderBoomApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.permission.model.CalendarPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Adds a peak-hour reminder: asks for the calendar, then sends the notice (see [CalendarPermissionCallback]). */
object BoomNoticeManager {

    fun addOrderBoomNotice(activity: FragmentActivity, info: CalendarNoticeInfo, callback: OrderBoomApi.BoomNoticeCallback) {
        val permission = CalendarPermission.get()
        permission.requestPermission(activity, permission.default, CalendarPermissionCallback(info, callback))
    }

    fun callApiAddOrderBoomNotice(info: CalendarNoticeInfo?, callback: OrderBoomApi.BoomNoticeCallback) {
        CoroutineScope(Dispatchers.Main).launch(block = AddOrderBoomNoticeCoroutine(info, callback))
    }
}
