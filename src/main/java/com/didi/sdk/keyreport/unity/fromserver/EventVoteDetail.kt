package com.didi.sdk.keyreport.unity.fromserver

/** 道路事件的投票情况 */
data class EventVoteDetail(
    val errno: Int = -1,
    val eventId: String? = null,
    val usefulCount: Int = 0,
    val uselessCount: Int = 0
)
