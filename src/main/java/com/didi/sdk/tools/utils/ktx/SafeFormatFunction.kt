package com.didi.sdk.tools.utils.ktx

/**
 * 安全格式化（函数写法），异常时返回空串；见 [String.safeFormat]
 */
fun safeFormat(format: String?, vararg params: Any?): String = format.safeFormat(*params) ?: ""
