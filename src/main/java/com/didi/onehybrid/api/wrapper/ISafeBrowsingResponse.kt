package com.didi.onehybrid.api.wrapper


/**
 * WebView 内核对象的包装：安全浏览处理
 */
interface ISafeBrowsingResponse {
    fun showInterstitial(allowReporting: Boolean)
    fun proceed(report: Boolean)
    fun backToSafety(report: Boolean)

    /** 被包装的内核对象 */
    fun getOriginEntity(): Any?
}
