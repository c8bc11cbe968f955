package com.didi.sdk.keyreport.userexp.entry

/** 对道路事件发表评论 */
data class ExpPostCommentRequest(
    val eventId: String,
    val content: String,
    val userType: Int = 1
)
