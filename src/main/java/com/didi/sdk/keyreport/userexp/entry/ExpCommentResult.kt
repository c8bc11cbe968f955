package com.didi.sdk.keyreport.userexp.entry

/** 道路事件的评论列表 */
data class ExpCommentResult(
    val errno: Int = -1,
    val comments: List<Comment>? = null
) {
    data class Comment(val commentId: String? = null, val content: String? = null, val greatCount: Int = 0)
}
