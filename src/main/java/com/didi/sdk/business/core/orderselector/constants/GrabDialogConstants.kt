package com.didi.sdk.business.core.orderselector.constants

import com.didi.sdk.business.core.orderselector.R

/** The steps of the grab-loading dialog, by how the order is dispatched (0 grab, 1 assigned). */
object GrabDialogConstants {
    const val DISPATCH_TYPE_GRAB = 0
    const val DISPATCH_TYPE_ASSIGN = 1

    fun getResList(orderDispatchType: Int): List<GrabDialogRes> = when (orderDispatchType) {
        DISPATCH_TYPE_ASSIGN -> listOf(
            GrabDialogRes(R.string.hh_orderselector_grab_loading_assign, null, 3000L)
        )
        else -> listOf(
            GrabDialogRes(R.string.hh_orderselector_grab_loading_sending, null, 1500L),
            GrabDialogRes(R.string.hh_orderselector_grab_loading_waiting, null, 3000L)
        )
    }
}
