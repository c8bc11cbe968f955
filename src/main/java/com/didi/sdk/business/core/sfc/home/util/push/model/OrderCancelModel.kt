package com.didi.sdk.business.core.sfc.home.util.push.model

/** Push 13: the passenger cancelled the order [oid]. */
data class OrderCancelModel(val oid: String, val text: String?, val tts: String?)
