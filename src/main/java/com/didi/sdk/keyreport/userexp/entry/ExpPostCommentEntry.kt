package com.didi.sdk.keyreport.userexp.entry

/** 评论 / 点赞的结果 */
data class ExpPostCommentEntry(
    val errno: Int = -1,
    val errmsg: String? = null,
    val commentId: String? = null,
    val greatCount: Int = 0
)
