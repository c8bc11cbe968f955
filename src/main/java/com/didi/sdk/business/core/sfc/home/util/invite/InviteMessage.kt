package com.didi.sdk.business.core.sfc.home.util.invite

/** An invitation to send: the trip's ends, the departure time picked, and where it was made. */
class InviteMessage(
    val fromCity: String?,
    val toCity: String?,
    val time: Long,
    val channel: Int?,
    val source: String,
    val fromDetail: String?,
    val toDetail: String?
)
