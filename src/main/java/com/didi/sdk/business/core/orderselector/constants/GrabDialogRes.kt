package com.didi.sdk.business.core.orderselector.constants

import androidx.annotation.StringRes

/** One step of the grab-loading animation: its tip, its animation and how long it lasts (ms). */
class GrabDialogRes(@StringRes val text: Int, val animUrl: String?, val duration: Long)
