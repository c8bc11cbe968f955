package com.didi.sdk.business.core.sfc.home.util.push.model

/** Push 303: the passenger paid the order. */
data class OrderPaidModel(val orderId: String)
