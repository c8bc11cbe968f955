package com.didi.sdk.foundation.hybrid.view

import android.content.Context
import com.didi.onehybrid.container.FusionWebView

/**
 * 业务 H5 页面的 WebView：在 Fusion 容器之上提供向页面执行 JS 的桥
 */
class HybridWebView(context: Context) : FusionWebView(context) {

    private val javascriptBridge = JavascriptBridge()

    fun getJavascriptBridge(): JavascriptBridge = javascriptBridge

    inner class JavascriptBridge {
        /** 在主线程执行 "javascript:..." 脚本 */
        fun executeJavascript(script: String) {
            post { evaluateJavascript(script.removePrefix("javascript:"), null) }
        }
    }
}
