package com.didi.sdk.foundation.hybrid.view

/**
 * 持有 H5 页面 WebView 的容器（页面桥接逻辑通过它回调页面）
 */
interface WebViewContainer {
    fun getWebView(): HybridWebView?
}
