/*
 * Wraps Int parsing and String.format so that a parse or format failure returns null instead of
 * throwing.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/**
 * desc : 扩展函数，安全格式化
 */

/*安全转换int，避免异常*/
fun String?.toSafeInt(): Int? = kotlin.runCatching { this?.toInt() }.getOrNull()

/*安全格式化，异常时返回null*/
fun String?.safeFormat(vararg params: Any?): String? {
    return kotlin.runCatching { String.format(Locale.getDefault(), this ?: "", *params) }.getOrNull()
}
