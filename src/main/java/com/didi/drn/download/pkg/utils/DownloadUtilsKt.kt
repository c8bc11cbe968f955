/*
 * Groups small helpers for bundle downloads: result delivery to callbacks, coroutine failure
 * logging, a shared atomic counter, and URL parsing. The URL helpers throw MalformedURLException
 * on unparseable strings.
 */
package com.didi.drn.download.pkg.utils

import com.didi.drn.download.pkg.model.BundleDownloadResult
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineExceptionHandler

// Builds a default result, lets [result] fill it in, then hands it to this callback.
internal fun ((BundleDownloadResult?) -> Unit).result(result: BundleDownloadResult.() -> Unit) {
    val downloadResult = BundleDownloadResult()
    result(downloadResult)
    this(downloadResult)
}

val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    exception.printStackTrace()
    DownloadLog.log("--> throwable = $exception")
}

/**
 * Shared across threads; the first incrementCounter call returns 1.
 */
internal val counter = AtomicInteger(0)
internal fun incrementCounter() = counter.incrementAndGet()

internal fun String.baseUrl(): String {
    val url = URL(this)
    return url.protocol + "://" + url.authority
}

internal fun String.path(): String {
    val javaUrl = URL(this)
    val path = javaUrl.path
    return path
}

@Throws(MalformedURLException::class)
internal fun String.getFileNameFromUrl(): String {
    val path = URL(this).path
    val index = path.lastIndexOf('/')
    return path.substring(index + 1)
}
