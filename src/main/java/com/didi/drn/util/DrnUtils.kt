/*
 * Provides URL and parameter helpers for DRN pages: argument checks, telling apart asset, http(s)
 * and drn-scheme paths, URL decoding, and splitting a URL into an action and a query map. urlSplit
 * separates the query string from the rest of the URL, and urlQuerySplit turns that query into
 * key-value pairs. checkParam only logs, while checkNotEmpty and paramCheck log and then throw
 * IllegalStateException, so a caller stops on bad input only with the latter.
 */
package com.didi.drn.util

import android.net.Uri
import android.text.TextUtils

import com.didi.drn.core.DRNInstanceConfig

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Since the function is inline, lazyMessage runs only when value is false. A failed check is
 * logged and execution goes on.
 */
inline fun checkParam(value: Boolean, lazyMessage: () -> Any) {
    if (!value) {
        val message = lazyMessage()
        DRNLogger.e(message.toString())
    }
}

/**
 * An empty string is logged and then thrown as IllegalStateException carrying the same message.
 * The List overload below behaves the same way.
 */
inline fun checkNotEmpty(value: String, lazyMessage: () -> Any) {
    if (value.isEmpty()) {
        val message = lazyMessage()
        DRNLogger.e(message.toString())
        throw IllegalStateException(message.toString())
    }
}

inline fun checkNotEmpty(value: List<*>, lazyMessage: () -> Any) {
    if (value.isEmpty()) {
        val message = lazyMessage()
        DRNLogger.e(message.toString())
        throw IllegalStateException(message.toString())
    }
}

/**
 * @return bundle path 是 Assets 的路径，则返回 true
 */
fun isAssetsPath(path: String): Boolean {
    return path.startsWith("assets://")
}

/**
 * 判断是否 http path
 */
fun isHttpPath(url: String): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }
    try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        // The scheme is compared exactly, so only the lowercase "http" and "https" match.
        return "http" == scheme || "https" == scheme
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * 判断是否为 Drn 协议 path
 */
fun isDrnSchemePath(url: String): Boolean {
    if (TextUtils.isEmpty(url)) {
        return false
    }
    try {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        return DrnConstants.DRN_TAG == scheme
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

fun urlDecode(url: String): String {
    if (TextUtils.isEmpty(url)) return url
    try {
        // This turns "+" into a space and decodes %XX sequences. If UnsupportedEncodingException
        // is thrown, the input comes back unchanged.
        return URLDecoder.decode(url, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return url
}

/**
 * 解析 url 参数为 key-value
 */
fun urlQuerySplit(strUrlParam: String): Map<String, String> {
    val mapRequest: MutableMap<String, String> = HashMap()
    if (TextUtils.isEmpty(strUrlParam)) {
        return mapRequest
    }
    // Trailing empty pieces are dropped, so "a=1&" yields a single pair.
    val arrSplit = strUrlParam.split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
    for (strSplit in arrSplit) {
        // The split happens only at the first "=", so "a=b=c" maps "a" to "b=c". With "a=" the
        // empty tail is dropped, and the key gets "". Values stay undecoded, and a repeated key
        // keeps its last value.
        val arrSplitEqual = strSplit.split(Regex("="), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (arrSplitEqual.size > 1) {
            mapRequest[arrSplitEqual[0]] = arrSplitEqual[1]
        } else if (arrSplitEqual.isNotEmpty() && !TextUtils.isEmpty(arrSplitEqual[0])) {
            mapRequest[arrSplitEqual[0]] = ""
        }
    }
    return mapRequest
}

fun urlSplit(strUrl: String): Pair<String, String> { //分割域名和参数
    var action = strUrl
    var params = ""
    var start = 0
    var startTrim = false
    // The loop trims characters whose code is at most a space (' ') from both ends. It compares
    // one-character strings to " " and moves start forward, then end back. For an all-blank input,
    // start passes end and the trimmed string is empty.
    var end = strUrl.length - 1
    var endTrim = false
    while (start <= end) {
        val leadingMatch = "" + strUrl[if (!startTrim) start else end] <= " "
        if (!startTrim) {
            if (!leadingMatch) {
                startTrim = true
            } else {
                start++
            }
        } else {
            if (!leadingMatch) {
                endTrim = true
            } else {
                end--
            }
        }
        if (startTrim && endTrim) {
            break
        }
    }
    val strUrlTemp = strUrl.subSequence(start, end + 1).toString()
    // The input is split on '?'. Only the first two pieces are used, so any text after a second
    // '?' is dropped.
    val urlArr = strUrlTemp.split(Regex("[?]")).dropLastWhile { it.isEmpty() }
    // If there is no usable '?', the untrimmed input comes back with "" as params. For example,
    // "page?" splits to ["page"] and returns ("page?", ""), while " page?x=1 " returns ("page",
    // "x=1").
    if (strUrlTemp.length > 1 && urlArr.size > 1) {
        action = urlArr[0]
        params = urlArr[1]
    }
    return Pair(action, params)
}

/**
 * Url is checked before moduleName, and each empty field is logged and thrown. The function never
 * returns false.
 */
fun paramCheck(config: DRNInstanceConfig): Boolean {
    if (config.url.isEmpty()) {
        DRNLogger.e("DRN render must set url,please check！！！")
        throw IllegalStateException("DRN render must set url,please check！！！")
    }
    if (config.moduleName.isEmpty()) {
        DRNLogger.e("DRN render must set moduleName,please check！！！")
        throw IllegalStateException("DRN render must set moduleName,please check！！！")
    }
    return true
}
