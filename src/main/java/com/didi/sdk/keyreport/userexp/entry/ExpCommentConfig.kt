package com.didi.sdk.keyreport.userexp.entry

/** 评论框配置 */
data class ExpCommentConfig(
    val errno: Int = -1,
    val enable: Boolean = false,
    val maxLength: Int = 0,
    val placeholder: String? = null
)
