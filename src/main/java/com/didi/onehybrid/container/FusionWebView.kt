package com.didi.onehybrid.container

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.didi.onehybrid.BaseHybridModule
import com.didi.onehybrid.android.core.FusionBaseWebView
import com.didi.onehybrid.android.wrapper.WebResourceRequestImpl
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.function.cache.resourceintercept.ResourceInterceptItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.jsbridge.CallbackFunction
import com.didi.onehybrid.util.fusion.FusionLog
import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONObject

/**
 * 带 JS 桥的 WebView：页面通过 window.FusionBridge.invoke(模块, 方法, 参数, 回调id) 调用注册的模块
 * （只有应用域名下的 https 页面可以调用）；页面的资源请求经功能项拦截
 */
open class FusionWebView(context: Context) : FusionBaseWebView(context) {

    private val TAG = "FusionWebView"
    private val modules = mutableMapOf<String, BaseHybridModule>()

    /** 页面资源请求交给这些功能项拦截（默认：资源缓存） */
    val functionItems: MutableList<FunctionItem> =
        mutableListOf(ResourceInterceptItem(FusionSettingSupervisor(), FusionRuntimeInfo()))

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(this, BRIDGE_NAME)
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                val wrapped = WebResourceRequestImpl(request)
                for (item in functionItems) {
                    val response = item.shouldInterceptRequest(this@FusionWebView, wrapped) ?: continue
                    return WebResourceResponse(
                        response.getMimeType(), response.getEncoding(), response.getStatusCode(),
                        response.getReasonPhrase() ?: "OK", response.getResponseHeaders(), response.getData()
                    )
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    fun registerModule(name: String, module: BaseHybridModule) {
        modules[name] = module
    }

    @JavascriptInterface
    fun invoke(moduleName: String, methodName: String, params: String?, callbackId: String?) {
        val module = modules[moduleName]
        if (module == null) {
            FusionLog.log(TAG, "no module $moduleName")
            return
        }
        val callback = CallbackFunction { args ->
            if (callbackId != null) {
                val result = JSONArray(args.map { JSONObject.wrap(it) })
                post { evaluateJavascript("window.FusionBridge && FusionBridge.callback('$callbackId', $result)", null) }
            }
        }
        post {
            if (!isAppPage()) {
                FusionLog.log(TAG, "page $url may not call $moduleName")
                return@post
            }
            try {
                if (!module.invoke(methodName, JSONObject(params ?: "{}"), callback)) {
                    FusionLog.log(TAG, "no method $methodName in $moduleName")
                }
            } catch (e: Exception) {
                FusionLog.log(TAG, "invoke $moduleName.$methodName failed: ${e.message}")
            }
        }
    }

    private fun isAppPage(): Boolean {
        val page = url?.let { HttpUrl.parse(it) } ?: return false
        return page.isHttps && (page.host() == APP_DOMAIN || page.host().endsWith(".$APP_DOMAIN"))
    }

    /** 页面关闭后释放模块与 JS 桥 */
    fun release() {
        modules.clear()
        removeJavascriptInterface(BRIDGE_NAME)
    }

    companion object {
        const val BRIDGE_NAME = "FusionBridge"

        /** 应用自己页面的域名（与服务端主机一样是占位域名） */
        const val APP_DOMAIN = "rideapp.example"
    }
}
