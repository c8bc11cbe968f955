package com.didi.sdk.keyreport.userexp.entry

/** 给道路事件（或其一条评论）点赞 / 取消点赞 */
data class ExpGreatRequest(
    val eventId: String,
    val commentId: String? = null
)
