package com.didi.onehybrid.util

/**
 * 由 url 的扩展名得到资源类型
 */
object MimeTypeUtil {
    private val types = mapOf(
        "js" to "application/javascript", "css" to "text/css", "html" to "text/html", "htm" to "text/html",
        "json" to "application/json", "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg",
        "gif" to "image/gif", "webp" to "image/webp", "svg" to "image/svg+xml", "woff" to "font/woff",
        "woff2" to "font/woff2", "ttf" to "font/ttf",
    )

    @JvmStatic
    fun getMimeType(url: String): String {
        val path = url.substringBefore('#').substringBefore('?')
        val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()
        return types[ext] ?: ""
    }
}
